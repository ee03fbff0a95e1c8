/*
 * An immutable value that pairs two int fields, title and image, with a destination. equals,
 * hashCode and toString all cover the three fields.
 */
package com.garmerio.smokefree.emergency.models;

public final class EmergencyMenuItem {
    public final EmergencyDestination destination;
    public final int image;
    public final int title;

    public EmergencyMenuItem(int title, int image, EmergencyDestination destination) {
        this.title = title;
        this.image = image;
        this.destination = destination;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmergencyMenuItem)) {
            return false;
        }
        EmergencyMenuItem emergencyMenuItem = (EmergencyMenuItem) obj;
        // destination is compared with ==, that is, by reference.
        return this.title == emergencyMenuItem.title && this.image == emergencyMenuItem.image && this.destination == emergencyMenuItem.destination;
    }

    public final int hashCode() {
        // Example: title 1 and image 2 give (1*31+2)*31 = 1023, plus the destination's hash. A
        // null destination makes this throw NullPointerException.
        return this.destination.hashCode() + (Integer.hashCode(this.title) * 31 + Integer.hashCode(this.image)) * 31;
    }

    public final String toString() {
        int title = this.title;
        int image = this.image;
        EmergencyDestination emergencyDestination = this.destination;
        return "EmergencyMenuItem(title=" + title + ", image=" + image + ", destination=" + emergencyDestination + ")";
    }
}
