/*
 * Inflates every layout that has a source XML under src/main/res/layout through DataBindingUtil.
 * For each layout that yields a binding, it checks every non-static View field across the
 * binding's class chain is filled. Exactly 42 layouts must produce a binding. A second test checks
 * that MainActivity's binding root is the view placed in its content frame.
 */
package com.ralrolor.analyzer;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Every layout that DataBinderMapperImpl maps inflates through DataBindingUtil into its binding,
 * with each view the binding names found in it (issue 2).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        // A context themed with AppTheme lets theme attributes in the layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            // R.layout also lists layouts from libraries; only those with a source file in this
            // module are tried. The relative path assumes the tests run from the module directory.
            if (!new File("src/main/res/layout/" + layout.getName() + ".xml").exists()) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null),
                    new FrameLayout(RuntimeEnvironment.getApplication()), false);
            // A null binding means the layout is not a data-binding layout, so it is neither
            // checked nor counted.
            if (binding == null) continue;
            mapped++;
            // Walks from the generated class up to, but not including, ViewDataBinding, so fields
            // declared on an abstract binding and on its implementation are both checked.
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                for (Field view : type.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(view.getType()) && !Modifier.isStatic(view.getModifiers())) {
                        view.setAccessible(true);
                        // The message names the layout and the field, so a failure points to the
                        // view that was not found.
                        assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                    }
                }
            }
        }
        // Exact count: adding or removing a binding layout without updating this number fails the
        // test.
        assertEquals(42, mapped);
    }

    @Test
    public void setContentViewBindsTheActivitysLayout() {
        // Only create is run, which is enough for setContentView and the binding to exist.
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).create().get();
        // The binding's root must be the first child of the content frame, so the activity set its
        // content from the binding rather than inflating a second copy.
        assertSame(activity.binding.getRoot(), ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Analyzer", activity.binding.titleView.getText().toString());
    }
}
