/*
 * Maps video quality levels to resolution labels that toString returns, and findByString turns a
 * label back into a level.
 */
package com.priterix.utils

enum class ContentQuality (val str : String) {
    MOBILE("360p"){
        override fun toString(): String {
            return str
        }
    },
    SD("480p"){
        override fun toString(): String {
            return str
        }
    },
    HD("720p"){
        override fun toString(): String {
            return str
        }
    },
    FHD("1080p"){
        override fun toString(): String {
            return str
        }
    },
    UHD("2160p"){
        override fun toString(): String {
            return str
        }
    },
    AUDIO("100p"){
        override fun toString(): String {
            return str
        }
    },
    AUTO("auto"){
        override fun toString(): String {
            return str
        }
    };


    companion object  {
        /**
         * Compares case-sensitively with each constant's toString in declaration order, so "1080p"
         * gives FHD, while "1080P", an empty string or any unknown label falls back to HD.
         */
        fun findByString(str : String) : ContentQuality {
            values().forEach {
                if (str.equals(it.toString())) {
                    return it
                }
            }

            return HD
        }
    }

}
