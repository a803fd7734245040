/*
 * Base export screen. Subclasses supply startExport, which the export button runs, and this class
 * binds the layout and reacts to an ExportViewModel scoped to the fragment itself. Three LiveData
 * values drive the UI. A directory path fills the output field, or an error text in a fixed colour
 * appears when it is null. A non-null Intent goes to tryOpenActivity, and a non-null message
 * resource id is shown as a toast. The binding exists only between onCreateView and onDestroyView,
 * so getBinding must not be called outside that window.
 */
package app.navigation.args;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.transition.TransitionFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.binding.FragmentExportBinding;

import java.io.File;

import jp.co.ixvano.areainfo.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import ui.ContextUtilsKt;

import app.viewmodel2.ExportViewModel;

public abstract class AbstractExportFragment extends TransitionFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are torn down.
     */
    private FragmentExportBinding binding;
    /**
     * Original text colours of the output path view, kept so that a valid directory can undo the
     * error colour.
     */
    private ColorStateList defaultOutputDirColors;
    /**
     * Resolved on the first getViewModel call; the constructor decides which store it comes from.
     */
    private final Lazy viewModel$delegate;

    protected final FragmentExportBinding getBinding() {
        FragmentExportBinding binding = this.binding;
        // Any access before onCreateView or after onDestroyView reaches this throw.
        if (binding == null) {
            throw new NullPointerException();
        }
        return binding;
    }

    protected final ExportViewModel getViewModel() {
        return (ExportViewModel) this.viewModel$delegate.getValue();
    }

    public abstract void startExport();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentExportBinding.inflate(inflater, container, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.getBinding().exportButton.setOnClickListener(it -> this.startExport());
        // Must be captured before any directory update arrives, so the colours restored later are
        // the originals and not the error colour.
        this.defaultOutputDirColors = this.getBinding().outputDirPath.getTextColors();
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, which
        // keeps the callbacks from calling getBinding after the binding is cleared.
        this.getViewModel().getExportDirectoryPath().observe(this.getViewLifecycleOwner(), file -> this.onExportDirectoryChanged(file));
        this.getBinding().passwordInput.setHint(R.string.label_password);
        this.getViewModel().getChooser().observe(this.getViewLifecycleOwner(), intent -> this.onChooserChanged(intent));
        this.getViewModel().getMessage().observe(this.getViewLifecycleOwner(), message -> this.onMessageChanged(message));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    private final void bindPasswordWatcher(EditText editText, View exportButton) {
        // The watcher enables exportButton only while editText holds at least one character.
        editText.addTextChangedListener(new EnableOnTextChangedWatcher(exportButton));
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public AbstractExportFragment() {
        super(R.layout.fragment_export);
        // The fragment itself is the ViewModelStoreOwner, so the view model lives as long as this
        // fragment, and the null factory leaves the fragment's default factory in charge.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ExportViewModel.class);
        ViewModelStoreProducer storeProducer = new ViewModelStoreProducer(ownerProducer);

        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, viewModelClass, storeProducer, null);
    }

    static {
        new AbstractExportFragment.Companion();
    }

    private void onExportDirectoryChanged(File file) {
        // A null directory shows an error text in red; the password field and export button are
        // left untouched on this path.
        if (file == null) {
            this.getBinding().outputDirPath.setText(R.string.form_error_export_dir);
            this.getBinding().outputDirPath.setTextColor(this.getSafeContext().getColor(R.color.redDocomo));
        } else {
            this.getBinding().outputDirPath.setText(file.getAbsolutePath());
            this.getBinding().outputDirPath.setTextColor(this.defaultOutputDirColors);
            // The password field starts gating the export button only once a directory exists, and
            // each non-null update registers another watcher on it.
            TextInputEditText passwordInput = this.getBinding().passwordInput;
            MaterialButton exportButton = this.getBinding().exportButton;
            this.bindPasswordWatcher(passwordInput, exportButton);
        }
    }

    private void onMessageChanged(Integer message) {
        // Null values are ignored, so only a resource id produces a toast.
        if (message != null) {
            ContextUtilsKt.showToast(this.getSafeContext(), message);
        }
    }

    private void onChooserChanged(Intent intent) {
        if (intent != null) {
            // Null intents are skipped; a non-null one is started through the base class's
            // tryOpenActivity.
            this.tryOpenActivity("ExportFragment", intent, null, -1);
        }
    }
}
