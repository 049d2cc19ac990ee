// Stand-in for RxLife's RxLife.asOnMain(owner) (RxLife): turns an Observable into an
// ObservableLife bound to the owner's lifecycle.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public class RxLife {
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
