package com.belnevik.sijiedu.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belnevik.sijiedu.BR;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A data-binding layout is found through the root mapper, inflates into its Impl and shows its variable. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void aLayoutInflatesIntoItsImplAndShowsItsVariable() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.adapter_trainee, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        assertTrue(binding instanceof AdapterTraineeBindingImpl);

        assertTrue(binding.setVariable(BR.student, new StudentInfo.Student("7", "李小明")));
        binding.executePendingBindings();
        assertEquals("李小明", ((AdapterTraineeBinding) binding).tvAdapterTraineeName.getText().toString());
    }
}
