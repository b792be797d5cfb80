/*
 * Holds the data of one app-manager row: icon, label, APK path, package name and install date. It
 * can be written to a Parcel and rebuilt from one through CREATOR.
 */
package com.lorvono.boost.security2018.Activity;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the app manager. The icon is not parcelled: AppListLoader loads it again from the
 * APK path.
 */
public class Layoutelements implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LayoutelementsCreator();

    private Drawable icon;
    private final String title;
    private final String path;
    private final String packageName;
    private final String date;

    public Layoutelements(Drawable icon, String title, String path, String packageName,
            String date) {
        this.icon = icon;
        this.title = title;
        this.path = path;
        this.packageName = packageName;
        this.date = date;
    }

    /**
     * Reads in the order writeToParcel writes: title, path, package, date. Changing one order
     * without the other mixes the fields up, and icon stays null here.
     */
    public Layoutelements(Parcel parcel) {
        title = parcel.readString();
        path = parcel.readString();
        packageName = parcel.readString();
        date = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(path);
        parcel.writeString(packageName);
        parcel.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null for a row rebuilt from a Parcel.
     */
    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The app's name, as the row's title shows it.
     */
    public String getAppName() {
        // Returns the same value as getTitle.
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDate() {
        return date;
    }
}
