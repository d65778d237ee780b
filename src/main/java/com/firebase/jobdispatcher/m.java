package com.firebase.jobdispatcher;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Immutable values taken from an a_2 builder. Every field is final and set once at construction.
 */
public final class m implements q {

    private final String a;
    private final Bundle i;
    private final String b;
    private final t c;
    private final w d;
    private final int e;
    private final boolean f;
    private final int[] g;
    private final boolean h;

    private m(m.a_2 builder) {
        a = builder.b;
        // The extras Bundle is copied, so later changes to the builder's Bundle do not reach this
        // instance. Null stays null.
        i = builder.c == null ? null : new Bundle(builder.c);
        b = builder.d;
        c = builder.e;
        d = builder.h;
        e = builder.f;
        f = builder.j;
        // A null array becomes empty, so a() never returns null.
        g = builder.g != null ? builder.g : new int[0];
        h = builder.i;
    }

    @Override
    @NonNull
    public int[] a() {
        return g;
    }

    @Override
    @Nullable
    public Bundle b() {
        return i;
    }

    @Override
    @NonNull
    public w c() {
        return d;
    }

    @Override
    public boolean d() {
        return h;
    }

    @Override
    @NonNull
    public String e() {
        return b;
    }

    @Override
    @NonNull
    public t f() {
        return c;
    }

    @Override
    public int g() {
        return e;
    }

    @Override
    public boolean h() {
        return f;
    }

    @Override
    @NonNull
    public String i() {
        return a;
    }

    public static final class a_2 implements q {

        private final z a;
        private String b;
        private Bundle c;
        private String d;
        private t e = x.a;
        private int f = 1;
        private int[] g;
        private w h = w.a;
        private boolean i = false;
        private boolean j = false;

        /**
         * Copies every value from params except the replace-current flag, which always starts
         * false.
         */
        a_2(z dispatcher, q params) {
            a = dispatcher;
            d = params.e();
            b = params.i();
            e = params.f();
            j = params.h();
            f = params.g();
            g = params.a();
            c = params.b();
            h = params.c();
        }

        /**
         * Sets the value that d() returns on the built m.
         */
        public a_2 a(boolean replaceCurrent) {
            i = replaceCurrent;
            return this;
        }

        @NonNull
        @Override
        public String i() {
            return b;
        }

        @NonNull
        @Override
        public String e() {
            return d;
        }

        @Override
        @NonNull
        public t f() {
            return e;
        }

        @Override
        public int g() {
            return f;
        }

        @Override
        public boolean h() {
            return j;
        }

        @Override
        public int[] a() {
            // A null array reads as empty here, matching m.
            return g == null ? new int[0] : g;
        }

        @Nullable
        @Override
        public Bundle b() {
            return c;
        }

        @NonNull
        @Override
        public w c() {
            return h;
        }

        @Override
        public boolean d() {
            return i;
        }

        public m j() {
            // b(this) runs before construction. If it throws, no m is built.
            a.b(this);
            return new m(this);
        }

    }

}
