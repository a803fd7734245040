package jp.co.ixvano.areainfo.presentation.view.fragment;

import app.navigation.args.AbstractExportFragment;

import jp.co.ixvano.areainfo.R;

public final class ExportFragment extends AbstractExportFragment {
    @Override
    public void startExport() {
        // Exports with the password typed in the password field, with the chooser title taken from
        // resources.
        getViewModel().export(getSafeContext(), String.valueOf(getBinding().passwordInput.getText()),
                getString(R.string.label_fgmt_export_chooser_title), false);
    }
}
