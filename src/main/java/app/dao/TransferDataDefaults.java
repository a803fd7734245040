package app.dao;

import app.state.TransferData;

/**
 * Transfer limits used when the server gives none: 0 for both directions, meaning no limit.
 */
public final class TransferDataDefaults {
    public static final TransferDataDefaults INSTANCE = new TransferDataDefaults();

    private TransferDataDefaults() {
    }

    public final TransferData<Long> defaultTransferData() {
        return new TransferData<>(0L, 0L);
    }
}
