/*
 * Offers hex conversion, SHA digests and AES-128-CBC encryption and decryption keyed from a text
 * seed. Both cipher entry points hash the seed with SHA-256 and split the 32-byte digest into a
 * 16-byte IV and a 16-byte key. They run the cipher with PKCS7 padding first. If the provider
 * rejects that transformation with NoSuchAlgorithmException, they retry with PKCS5 padding.
 * Encryption returns upper-case hex, and decryption expects hex input.
 */
package com.evtavik.symbiote.statistic.utils

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptUtils {
    companion object {
        /**
         * Converts a byte array into a HexString
         *
         * @param number byte values
         * @return HexString
         */
        fun toHex(number: ByteArray?): String {
            val buffer = StringBuffer()
            number?.let { b ->
                for (i in b.indices) {
                    buffer.apply {
                        // Each byte becomes two upper-case digits. For byte -85 (0xAB), (0xF0 and
                        // -85) ushr 4 = 10 gives 'A' and 0x0F and -85 = 11 gives 'B'. A null array
                        // yields an empty string.
                        append(HEX[(0x00F0 and b[i].toInt()) ushr 4])
                        append(HEX[0x000F and b[i].toInt()])
                    }
                }
            }
            return buffer.toString()
        }

        /**
         * Transform HexString into byte array
         *
         * @param hex HexString
         * @return byte Values
         */
        fun hexToByteArray(hex: String): ByteArray {
            // Two characters make one byte, so a trailing odd character is ignored: "7F01A" gives
            // [127, 1]. Non-hex characters make parseInt throw NumberFormatException.
            val byteArray = ByteArray(hex.length / 2)

            for (i in byteArray.indices) {
                val index = i * 2
                val v = Integer.parseInt(hex.substring(index, index + 2), 16)
                byteArray[i] = v.toByte()
            }

            return byteArray
        }

        fun SHA1(text: String): ByteArray {
            return try {
                val messageDigest = MessageDigest.getInstance("SHA-1")
                // ISO-8859-1 gives one byte per character, so text.length covers the whole encoded
                // array.
                messageDigest.update(text.toByteArray(Charsets.ISO_8859_1), 0, text.length)
                messageDigest.digest()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure returns an empty array instead of throwing.
                ByteArray(0)
            }
        }

        @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
        fun decryptForESS(seed: String, cipherText: String): String? {
            return getDecryptedData(seed, cipherText)
        }

        fun getURLData_AES128CBCPKCS7(seed: String, plaintext: String): String? {
            return getEncryptedData(seed, plaintext)
        }

        private fun getEncryptedData(key: String, value: String): String? {
            return try {
                // Any exception other than the first NoSuchAlgorithmException yields an empty
                // string, not null. An exception thrown by the PKCS5 retry inside the catch block
                // is not caught by the later catch and propagates to the caller.
                toHex(
                    encryptAESx(
                        "AES/CBC/PKCS7Padding",
                        SHAx("SHA-256", key),
                        value
                    )
                )
            } catch (e: NoSuchAlgorithmException) {
                toHex(
                    encryptAESx(
                        "AES/CBC/PKCS5Padding",
                        SHAx("SHA-256", key),
                        value
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
        private fun getDecryptedData(key: String, base64Encrypted: String): String? {
            // Unlike encryption, failures are logged and rethrown, so callers of decryptForESS see
            // malformed hex or bad padding as exceptions. The plaintext bytes are decoded as
            // UTF-8.
            return try {
                String(
                    decryptAESx(
                        "AES/CBC/PKCS7Padding",
                        SHAx("SHA-256", key),
                        base64Encrypted
                    ), Charsets.UTF_8
                )
            } catch (e: NoSuchAlgorithmException) {
                String(
                    decryptAESx(
                        "AES/CBC/PKCS5Padding",
                        SHAx("SHA-256", key),
                        base64Encrypted
                    ), Charsets.UTF_8
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

        private fun SHAx(algorithm: String, str: String): ByteArray {
            val messageDigest = MessageDigest.getInstance(algorithm)
            messageDigest.update(str.toByteArray(charset("iso-8859-1")), 0, str.length)
            return messageDigest.digest()
        }

        /**
         * The parameter named key is the cipher transformation, not key material. cipherKey must
         * hold at least 16 bytes. With the 32-byte digest, the IV is bytes 0 to 15 and the AES key
         * is bytes 16 to 31.
         */
        private fun encryptAESx(key: String, cipherKey: ByteArray, value: String): ByteArray {
            val iv = ByteArray(16)
            val aesKey = ByteArray(16)

            System.arraycopy(cipherKey, 0, iv, 0, iv.size)
            System.arraycopy(cipherKey, cipherKey.size - iv.size, aesKey, 0, aesKey.size)

            // Plaintext is encoded as UTF-8 before encryption.
            return encrypt(aesKey, iv, value.toByteArray(Charsets.UTF_8), key)
        }

        private fun encrypt(key: ByteArray, init: ByteArray, value: ByteArray, transformation: String): ByteArray {
            val keySpec = SecretKeySpec(key, "AES")

            // A fresh Cipher is created on each call, so no cipher state carries over between
            // calls.
            val cipher = Cipher.getInstance(transformation)
            val ivParam = IvParameterSpec(init)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParam)


            return cipher.doFinal(value)
        }

        @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
        private fun decryptAESx(key: String, cipherKey: ByteArray, value: String): ByteArray {
            val init = ByteArray(16)
            val aesKey = ByteArray(16)

            // The input is parsed as hex by hexToByteArray, despite the caller's parameter name
            // base64Encrypted.
            val decodedText = hexToByteArray(value)
            System.arraycopy(cipherKey, 0, init, 0, init.size)
            // This uses the same IV and key split as encryptAESx, so a seed decrypts what it
            // encrypted.
            System.arraycopy(cipherKey, cipherKey.size - aesKey.size, aesKey, 0, aesKey.size)

            return decrypt(aesKey, init, decodedText, key)
        }

        @Throws(NoSuchPaddingException::class, NoSuchAlgorithmException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
        private fun decrypt(key: ByteArray, init: ByteArray, value: ByteArray, transformation: String): ByteArray {
            val keySpec = SecretKeySpec(key, "AES")

            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(init))

            // doFinal throws BadPaddingException when the key or the data do not match.
            return cipher.doFinal(value)
        }

        private val HEX = "0123456789ABCDEF".toCharArray()
    }
}
