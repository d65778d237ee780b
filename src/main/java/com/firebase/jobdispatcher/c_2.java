package com.firebase.jobdispatcher;

import android.support.annotation.NonNull;

public interface c_2 {

    /**
     * Annotated as never returning null.
     */
    @NonNull
    u a();

    int a(@NonNull m job);

}
