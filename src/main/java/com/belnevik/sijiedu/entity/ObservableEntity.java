/*
 * Empty base that joins Android data-binding change notification with Java serialization.
 */
package com.belnevik.sijiedu.entity;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class ObservableEntity extends BaseObservable implements
        Serializable {
}
