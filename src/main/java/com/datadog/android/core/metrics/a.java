/*
 * Enumerates six levels, each holding a fixed float rate from 100.0 down to 0.001.
 */
package com.datadog.android.core.metrics;

public enum a {
   ALL(100.0F),
   HIGH(10.0F),
   MEDIUM(1.0F),
   LOW(0.1F),
   REDUCED(0.01F),
   RARE(0.001F);

   private final float rate;

   private a(float rate) {
      this.rate = rate;
   }

   public final float getRate() {
      return this.rate;
   }
}
