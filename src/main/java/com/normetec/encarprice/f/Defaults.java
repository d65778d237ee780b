package com.normetec.encarprice.f;

public class Defaults {

    public static int initialValue = 1;
}
