/*
 * Declares an interface with a validateAttributes method and a static helper that fills in
 * Kotlin-style default arguments from a bit mask before calling it on the given instance.
 */
package com.datadog.android.core.constraints;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

public interface a {
   Map validateAttributes(Map attributes, String prefix, String groupName, Set excludedKeys);

   List b(List list);

   Map c(Map map);

   abstract class DefaultImpls {
      /**
       * Bit 2 clears prefix, bit 4 clears groupName and bit 8 replaces excludedKeys with an empty
       * set. Bit 1 is not checked, so attributes always passes through unchanged. A mask of 6, for
       * example, nulls both prefix and groupName. A non-null handler throws instead of delegating.
       */
      public static Map validateAttributes$default(a constraints, Map attributes, String prefix, String groupName, Set excludedKeys, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateAttributes");
         } else {
            if ((mask & 2) != 0) {
               prefix = null;
            }

            if ((mask & 4) != 0) {
               groupName = null;
            }

            if ((mask & 8) != 0) {
               excludedKeys = SetsKt.emptySet();
            }

            return constraints.validateAttributes(attributes, prefix, groupName, excludedKeys);
         }
      }
   }
}
