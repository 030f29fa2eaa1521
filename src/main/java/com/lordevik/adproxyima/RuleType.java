/*
 * Enumerates the rule kinds AdRule can hold; lastad is also what AdRule falls back to when parsing
 * fails.
 */
package com.lordevik.adproxyima;

enum RuleType {
    lastad,
    unknown
}
