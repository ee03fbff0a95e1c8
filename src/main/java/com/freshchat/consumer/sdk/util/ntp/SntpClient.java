package com.freshchat.consumer.sdk.util.ntp;

import android.os.SystemClock;

import com.freshchat.consumer.sdk.util.AppLogger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Gets the current time from public NTP servers and keeps the offset between the server time and
 * this device's wall clock.
 */
public class SntpClient {

    private static final String[] servers = new String[]{
            "pool.ntp.org",
            "time.google.com",
            "time.cloudflare.com",
            "time.apple.com",
            "time.windows.com"
    };

    private static final String TAG = "SntpClient";

    private long clockTime;
    private long lastElapsedRealtime;
    private long roundTripDelay;

    /**
     * Stays at Integer.MIN_VALUE until a request succeeds, so callers can tell that no sync has
     * happened yet.
     */
    private long timeOffset = Integer.MIN_VALUE; // sentinel value

    private boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            // An NTP packet is 48 bytes. The same buffer is reused for the reply, which overwrites
            // the request bytes.
            byte[] buffer = new byte[48];
            // 123 is the standard NTP port.
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address,
                    123);

            // NTP version 3, client mode
            buffer[0] = 0x1B;

            long requestTicks = System.currentTimeMillis();
            long requestTime = SystemClock.elapsedRealtime();
            // Offset 40 holds the transmit timestamp. The server echoes it back as the originate
            // timestamp at offset 24, which becomes T0.
            writeTimestamp(buffer, 40, requestTicks);

            socket.send(request);

            // get response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);

            // Blocks for up to the socket timeout. On a timeout it throws, and the catch returns
            // false.
            socket.receive(response);

            long responseTime = SystemClock.elapsedRealtime();

            long roundTripTime = responseTime - requestTime;
            // T3 is the wall-clock send time plus the monotonic elapsed time, so a wall-clock jump
            // during the exchange does not skew it.
            long responseTicks = requestTicks + roundTripTime;
            socket.close();

            //originTimestamp - T0 : The time at which the request departed the client for the server.
            //receiveTimestamp - T1 : The time at which the request arrived at the server.
            //transmitTimestamp - T2 : The time at which the reply departed the server for the client.
            //destinationTimestamp - T3 : The time at which the reply arrived at the client.

            // read the time stamps, convert them to epoch (Jan 1,1970) format
            // as in System.CurrentMillis() using readTimestamp()
            long originTimestamp = readTimestamp(buffer, 24);
            // Offset 32 is the server receive time (T1) and offset 40 is the server transmit time
            // (T2).
            long receiveTimestamp = readTimestamp(buffer, 32);
            long transmitTimestamp = readTimestamp(buffer, 40);
            long destinationTimestamp = responseTicks;

            /*
                Offset calculation:
                •offset = [(T1 - T0) + (T2 - T3)]/2
                •New clock value = system_clock_value + offset
             */

            long timeOffset =
                    ((receiveTimestamp - originTimestamp) + (transmitTimestamp - destinationTimestamp)) / 2;
            // Example: T0=1000, T1=1600, T2=1610, T3=1100 gives offset (600 + 510) / 2 = 555, so
            // clock = 1655.
            long clockTime = destinationTimestamp + timeOffset;

            this.clockTime = clockTime;
            this.timeOffset = timeOffset;
            this.lastElapsedRealtime = responseTime;
            // Subtracts the server's processing time. With the numbers above, 100 - (1610 - 1600)
            // = 90 ms.
            this.roundTripDelay = roundTripTime - (transmitTimestamp - receiveTimestamp);

            return true;
        } catch (Exception e) {
            AppLogger.error(TAG, "request time failed: " + e);
            if (socket != null) {
                socket.close();
            }
            return false;
        }
    }


    /**
     * Queries the NTP servers in turn until one of them answers.
     *
     * @return true if a server answered and the time offset was updated
     */
    public boolean fetchTime() {

        for (String server : servers) {
            // Each server gets a 1000 ms receive timeout. DNS lookup time is not covered by it.
            // The first server that answers wins.
            if (requestTime(server, 1000)) {
                AppLogger.info(TAG, server + " offset: " + getTimeOffset());
                return true;
            }
        }

        return false;
    }


    /**
     * Reads an unsigned 32 bit big endian number
     * from the given offset in the buffer.
     */
    private long readUnsignedInt(byte[] buffer, int offset) {
        long out = 0;

        int byte0 = ((int) buffer[offset]) & 0xFF;
        int byte1 = ((int) (buffer[offset + 1])) & 0xFF;
        int byte2 = ((int) (buffer[offset + 2])) & 0xFF;
        int byte3 = ((int) (buffer[offset + 3])) & 0xFF;

        byte0 = (byte0 & 0x80) == 0x80 ? byte0 & 0x7F + 128 : byte0;
        byte1 = (byte1 & 0x80) == 0x80 ? byte1 & 0x7F + 128 : byte1;
        byte2 = (byte2 & 0x80) == 0x80 ? byte2 & 0x7F + 128 : byte2;
        byte3 = (byte3 & 0x80) == 0x80 ? byte3 & 0x7F + 128 : byte3;

        out = (((long) byte0) << 24) + (((long) byte1) << 16) + (((long) byte2) << 8)
                + (((long) byte3));

        return out;
    }

    /**
     * Reads the NTP time stamp from the given offset in the buffer and returns
     * it as a system time (epoch)
     */
    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);

        // 2208988800 is the number of seconds between 1900 (the NTP epoch) and 1970. A fraction of
        // 0x80000000 gives 500 ms.
        return ((seconds - 2208988800L) * 1000L) + ((fraction * 1000L) / 0x100000000L);
    }

    /**
     * Writes system time (milliseconds since January 1, 1970)
     * as an NTP time stamp at the given offset in the buffer
     */
    private void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += 2208988800L;

        //seconds
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // Scales milliseconds to 1/2^32 s units, e.g. 250 ms becomes 0x40000000.
        long fraction = milliseconds * 0x100000000L / 1000L;
        //fraction part
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // the lowest fraction byte is filled with random bits
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }


    /**
     * @return time offset measured at the last sync with NTP
     */
    public long getTimeOffset() {
        return timeOffset;
    }


}
