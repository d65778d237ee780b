/*
 * Holds a mutable app-wide default store type, starting at 1.
 */
package com.normetec.encarprice.f;

public class Defaults {

    public static int storeType = 1;
}
