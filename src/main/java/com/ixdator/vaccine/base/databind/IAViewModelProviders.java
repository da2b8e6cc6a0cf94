/*
 * Builds IAViewModelProvider instances for a fragment or an activity, pairing the owner's
 * ViewModelStore with a factory that can pass an IACommonViewModel into IAViewModel constructors.
 * The of methods first check that the owner is attached, a fragment to an activity and an activity
 * to an Application, and throw IllegalStateException otherwise. They then fetch the process-wide
 * WSViewModelFactory singleton. The factory's two-argument create builds IAViewModel subclasses by
 * reflection and leaves all other classes to AndroidViewModelFactory.
 */
package com.ixdator.vaccine.base.databind;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.IAViewModelProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.InvocationTargetException;

public class IAViewModelProviders extends ViewModelProviders {
    @Deprecated
    public IAViewModelProviders() {

    }

    private static Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    private static Activity checkActivity(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        return activity;
    }

    public static IAViewModelProvider of(@NonNull Fragment fragment,@NonNull IACommonViewModel commonViewModel) {
        // The activity is checked before its Application, so a detached fragment fails with the
        // fragment-specific message rather than a null dereference.
        WSViewModelFactory factory = WSViewModelFactory.getInstance(checkApplication(checkActivity(
                fragment)));
        return new IAViewModelProvider(fragment.getViewModelStore(), factory,commonViewModel);
    }

    public static IAViewModelProvider of(@NonNull FragmentActivity fragmentActivity,@NonNull IACommonViewModel commonViewModel) {
        WSViewModelFactory factory = WSViewModelFactory.getInstance(checkApplication(
                fragmentActivity));
        return new IAViewModelProvider(fragmentActivity.getViewModelStore(), factory,commonViewModel);
    }


    public static class WSViewModelFactory extends ViewModelProvider.AndroidViewModelFactory{
        /**
         * Created on the first getInstance call and then reused. It keeps the Application from
         * that first call, and the argument of later calls is ignored.
         */
        private static WSViewModelFactory sInstance;
        private Application mApplication;

        public static WSViewModelFactory getInstance(@NonNull Application application) {
            if (sInstance == null) {
                sInstance = new WSViewModelFactory(application);
            }
            return sInstance;
        }

        private WSViewModelFactory(@NonNull Application application) {
            super(application);
            mApplication = application;
        }

        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass,IACommonViewModel commonViewModel) {
            // Only IAViewModel subclasses receive commonViewModel. getConstructor finds only a
            // public constructor taking exactly (Application, IACommonViewModel); without one, the
            // NoSuchMethodException is wrapped in a RuntimeException, as are access, instantiation
            // and constructor-thrown failures.
            if (IAViewModel.class.isAssignableFrom(modelClass)) {
                //noinspection TryWithIdenticalCatches
                try {
                    return modelClass.getConstructor(Application.class,IACommonViewModel.class).newInstance(mApplication,commonViewModel);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
            // Other classes go to AndroidViewModelFactory's single-argument create, so
            // commonViewModel never reaches them.
            return super.create(modelClass);
        }
    }
}
