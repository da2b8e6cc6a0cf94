package androidx.lifecycle;

import androidx.annotation.NonNull;

import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModelProviders.WSViewModelFactory;

/**
 * ViewModelProvider whose view models are created by WSViewModelFactory with the page's
 * IACommonViewModel, and kept in the store under the same keys as ViewModelProvider's. It lives in
 * this package because ViewModelStore's get and put are package-private.
 */
public class IAViewModelProvider extends ViewModelProvider {
    /**
     * Same prefix that ViewModelProvider uses, so for a given class both providers read and write
     * the same store entry.
     */
    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";
    private final ViewModelStore mViewModelStore;
    private final WSViewModelFactory mFactory;
    private final IACommonViewModel mCommonViewModel;

    public IAViewModelProvider(@NonNull ViewModelStore store, @NonNull WSViewModelFactory factory,
                               IACommonViewModel commonViewModel) {
        super(store, factory);
        mViewModelStore = store;
        mFactory = factory;
        mCommonViewModel = commonViewModel;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        // Local and anonymous classes have no canonical name, so they cannot form a key.
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get(DEFAULT_KEY + ":" + canonicalName, modelClass);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(@NonNull String key, @NonNull Class<T> modelClass) {
        ViewModel viewModel = mViewModelStore.get(key);
        // isInstance is false for null, so an empty key, or one holding a model of another class,
        // gets a new model that replaces the old entry.
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        // Every model made here gets the page's common view model, which may be null.
        viewModel = mFactory.create(modelClass, mCommonViewModel);
        mViewModelStore.put(key, viewModel);
        return (T) viewModel;
    }
}
