/*
 * Lets the user import an archive from a directory path passed in the navigation arguments, using
 * a password typed into the form. onViewCreated fills the path field, or shows an error string in
 * red when no path was passed. It wires the import button to ImportViewModel.importArchive with
 * the content resolver, the field text and the password, and enables that button only while the
 * password field has text. Message ids from the view model appear as toasts.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.ContentResolver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import app.navigation.args.ImportFragmentArgs;

import app.transition.TransitionFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.binding.FragmentImportBinding;

import jp.co.ixvano.areainfo.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ui.ContextUtilsKt;

import app.viewmodel2.ImportViewModel;

public final class ImportFragment extends TransitionFragment {
    static {
        new Companion(null);
    }

    /**
     * Parses ImportFragmentArgs on first use; the producer throws if the fragment has no arguments
     * bundle.
     */
    private final NavArgsLazy importViewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ImportFragmentArgs.class), new ImportFragment$ArgumentsProducer(this));
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that span.
     */
    private FragmentImportBinding binding;
    private final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ImportViewModel.class), new ImportFragment$ViewModelStoreProducer(new ImportFragment$FragmentProducer(this)), (Function0) null);

    public ImportFragment() {
        super(R.layout.fragment_import);
    }

    private final ImportFragmentArgs getImportViewModel() {
        return (ImportFragmentArgs) importViewModel.getValue();
    }

    private final FragmentImportBinding getBinding() {
        FragmentImportBinding it = binding;
        Intrinsics.checkNotNull(it);
        return it;
    }

    private final ImportViewModel getSharedViewModel() {
        return (ImportViewModel) sharedViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return (binding = FragmentImportBinding.inflate(inflater, container, false))
                .getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final String path = getImportViewModel().getPath();
        // With no path, the field shows the error string in red instead of a directory.
        if (path == null) {
            getBinding().inputDirPath.setText(R.string.form_error_export_dir);
            getBinding()
                    .inputDirPath
                    .setTextColor(getSafeContext().getColor(R.color.redDocomo));
        } else {
            getBinding().inputDirPath.setText(path);
        }

        getBinding()
                .importButton
                .setOnClickListener(it -> {
                    // Every value is read at click time, not when the listener is set, so edits
                    // made after view creation are used.
                    final ImportViewModel vm = getSharedViewModel();
                    final ContentResolver cr = getSafeContext()
                            .getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(
                            cr, "getSafeContext().contentResolver");
                    // The directory is whatever text the field holds at click time, including the
                    // error string when no path was passed.
                    final String dirPath = getBinding()
                            .inputDirPath
                            .getText()
                            .toString();
                    // String.valueOf turns a null Editable into the text "null" instead of
                    // throwing.
                    final String password = String.valueOf(getBinding()
                            .passwordInput
                            .getText());
                    vm.importArchive(cr, dirPath, password);
                });

        final TextInputEditText inputPassword = getBinding().passwordInput;
        Intrinsics.checkNotNullExpressionValue(
                inputPassword, "binding.etFgmtImportPassword");
        final MaterialButton btnImport = getBinding().importButton;
        Intrinsics.checkNotNullExpressionValue(
                btnImport, "binding.btnFgmtImportImport");
        // The watcher only reacts to changes, so until the first edit the button keeps the enabled
        // state the layout gives it.
        bindPasswordWatcher(inputPassword, btnImport);

        getSharedViewModel()
                .getMessage()
                .observe(getViewLifecycleOwner(), messageId -> {
                    // A null id shows no toast.
                    if (messageId != null) {
                        ContextUtilsKt.showToast(getSafeContext(), messageId);
                    }
                });
    }

    /**
     * Each call adds another watcher rather than replacing an earlier one.
     */
    private final void bindPasswordWatcher(EditText edit, final View button) {
        edit
            .addTextChangedListener(new ImportFragment$ButtonEnablingWatcher(button));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
