/*
 * Parcelable creator for Layoutelements. The untyped createFromParcel and newArray that
 * Parcelable.Creator requires hand off to typed helpers, so each item is rebuilt by the
 * Layoutelements(Parcel) constructor.
 */
package com.lorvono.boost.security2018.Activity;

import android.os.Parcel;
import android.os.Parcelable;

final class LayoutelementsCreator implements Parcelable.Creator {
    public Layoutelements createElements(Parcel parcel) {
        return new Layoutelements(parcel);
    }

    public Layoutelements[] createElementArray(int size) {
        // The array has length size and every slot is null.
        return new Layoutelements[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createElements(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return this.createElementArray(i);
    }
}
