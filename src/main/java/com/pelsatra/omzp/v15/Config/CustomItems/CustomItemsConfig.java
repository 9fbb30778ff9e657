/*
 * Declares a class with no fields or methods of its own.
 */
package com.pelsatra.omzp.v15.Config.CustomItems;

public class CustomItemsConfig {
}
