/*
 * Hosts any Fragment in a bare activity. start packs the fragment's class name and the caller's
 * bundle into one Intent. onCreate instantiates that class and adds it to the content view, with
 * all of the Intent's extras as its arguments.
 */
package com.ixdator.vaccine.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * description 承载一个 Fragment 的页面，Bundle 作为它的 arguments
 */
public class FragmentContainerActivity extends AppCompatActivity {
    private static final String FRAGMENT_CLASS = "fragment_class";

    public static void start(Activity activity, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(FRAGMENT_CLASS, fragmentClass.getName());
        // The bundle is merged after the class name, so a bundle key "fragment_class" would
        // replace it; the fragment's arguments also include the class-name entry.
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would show a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT_CLASS));
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
