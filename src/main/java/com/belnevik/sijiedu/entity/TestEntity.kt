/*
 * Data-binding model whose observable fields start as "zhang", "san" and an age of 0.
 */
package com.belnevik.sijiedu.entity

import android.databinding.ObservableField
import android.databinding.ObservableInt

class TestEntity(
    var firstName: ObservableField<String>  = ObservableField("zhang"),
    var lastName: ObservableField<String> = ObservableField("san"),
    var age:ObservableInt = ObservableInt()
)
