/*
 * Decodes the Base64 public key into an RSA key and checks the Base64 signature over the data with
 * SHA1withRSA. Failures while building the key surface as IOException, while signature failures of
 * any kind return false.
 */
package com.garmerio.smokefree.billing

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase's data was signed with the app's Play Console key.
 */
object Security {
    /** False for empty data or a signature that does not match; a key that can't be read throws. */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Any empty input returns false before the key is decoded, so an empty key does not throw.
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            return false
        }
        return verify(generatePublicKey(base64PublicKey), signedData, signature)
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey = try {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT)))
    } catch (e: IllegalArgumentException) {
        throw IOException("Invalid key", e)
    } catch (e: InvalidKeySpecException) {
        throw IOException("Invalid key specification", e)
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        // Any exception from the signature engine, such as an unusable key, yields false.
        return try {
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey)
                update(signedData.toByteArray())
                verify(signatureBytes)
            }
        } catch (e: Exception) {
            false
        }
    }
}
