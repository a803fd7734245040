/*
 * Converts enum constants to the integer codes they carry, and back. Each to* method except
 * toNullableCode rejects a null argument through Intrinsics and returns the stored code. Each
 * from* method scans values() in declaration order, returns the first constant whose code equals
 * the input, and otherwise returns a fixed fallback constant, so decoding never returns null and
 * never throws. After decoding, an unknown code therefore looks the same as the fallback's own
 * code.
 */
package app.model2;

import app.config.NetworkType;
import app.signal.ProviderType;

import kotlin.jvm.internal.Intrinsics;

public final class EnumConverter {
    /**
     * Reads getValue from app.measure.ResultCode, a different type from this package's ResultCode,
     * which toResultCode handles.
     */
    public final int toCode(app.measure.ResultCode resultCode) {
        Intrinsics.checkNotNullParameter(resultCode, "enum");
        return resultCode.getValue();
    }

    /**
     * Returns the stored code unchanged; for example, STREAMING gives 1 and DOWNLOAD gives 0.
     */
    public final int toTransferCode(TransferMode transferMode) {
        Intrinsics.checkNotNullParameter(transferMode, "enum");
        return transferMode.getCode();
    }

    public final int toPriorityCode(Priority priority) {
        Intrinsics.checkNotNullParameter(priority, "enum");
        return priority.getCode();
    }

    /**
     * Takes app.model2.ResultCode, whose only constant is NONE, so it always returns 99.
     */
    public final int toResultCode(ResultCode resultCode) {
        Intrinsics.checkNotNullParameter(resultCode, "enum");
        return resultCode.getCode();
    }

    public final int toStopCode(StopReason stopReason) {
        Intrinsics.checkNotNullParameter(stopReason, "enum");
        return stopReason.getCode();
    }

    public final int toDataKindCode(DataKind dataKind) {
        Intrinsics.checkNotNullParameter(dataKind, "enum");
        return dataKind.getCode();
    }

    public final int toRunStateCode(RunState runState) {
        Intrinsics.checkNotNullParameter(runState, "enum");
        return runState.getCode();
    }

    public final int toErrorCode(ErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "enum");
        return errorCode.getCode();
    }

    public final int toPauseCode(PauseMode pauseMode) {
        Intrinsics.checkNotNullParameter(pauseMode, "enum");
        return pauseMode.getCode();
    }

    /**
     * Whichever NetworkType constant is declared first with a matching getValue wins, and no match
     * yields UNKNOWN.
     */
    public final NetworkType fromTypeCode(int code) {
        NetworkType networkType;
        NetworkType[] networkTypeArr = NetworkType.values();
        int length = networkTypeArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                networkType = null;
                break;
            }
            NetworkType item = networkTypeArr[i];
            if (item.getValue() == code) {
                networkType = item;
                break;
            } else {
                i++;
            }
        }
        return networkType == null ? NetworkType.UNKNOWN : networkType;
    }

    /**
     * This package's ResultCode has only NONE (99), so every input, 99 or 5 alike, returns NONE.
     */
    public final ResultCode fromResultCode(int code) {
        ResultCode resultCode;
        ResultCode[] resultCodeArr = ResultCode.values();
        int length = resultCodeArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                resultCode = null;
                break;
            }
            ResultCode item = resultCodeArr[i];
            if (item.getCode() == code) {
                resultCode = item;
                break;
            } else {
                i++;
            }
        }
        return resultCode == null ? ResultCode.NONE : resultCode;
    }

    /**
     * 1 gives TIMEOUT; 0 gives INTENT, and so does any unmatched code such as 7, so the two cannot
     * be told apart afterwards.
     */
    public final StopReason fromStopCode(int code) {
        StopReason stopReason;
        StopReason[] stopReasonArr = StopReason.values();
        int length = stopReasonArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                stopReason = null;
                break;
            }
            StopReason item = stopReasonArr[i];
            if (item.getCode() == code) {
                stopReason = item;
                break;
            } else {
                i++;
            }
        }
        return stopReason == null ? StopReason.INTENT : stopReason;
    }

    /**
     * 1 gives STOP; 0 and every unmatched code, for example -3, give RUNNING.
     */
    public final RunState fromRunStateCode(int code) {
        RunState runState;
        RunState[] runStateArr = RunState.values();
        int length = runStateArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                runState = null;
                break;
            }
            RunState item = runStateArr[i];
            if (item.getCode() == code) {
                runState = item;
                break;
            } else {
                i++;
            }
        }
        return runState == null ? RunState.RUNNING : runState;
    }

    /**
     * 305 gives ID305; an unmatched 500 gives NOT_FOUND, the same as an explicit -1.
     */
    public final ErrorCode fromErrorCode(int code) {
        ErrorCode errorCode;
        ErrorCode[] errorCodeArr = ErrorCode.values();
        int length = errorCodeArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                errorCode = null;
                break;
            }
            ErrorCode item = errorCodeArr[i];
            if (item.getCode() == code) {
                errorCode = item;
                break;
            } else {
                i++;
            }
        }
        return errorCode == null ? ErrorCode.NOT_FOUND : errorCode;
    }

    /**
     * Compares the numeric code, not the label: 1 gives STREAMING, while 0 and every other code
     * give DOWNLOAD.
     */
    public final TransferMode fromTransferCode(int code) {
        TransferMode transferMode;
        TransferMode[] transferModeArr = TransferMode.values();
        int length = transferModeArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                transferMode = null;
                break;
            }
            TransferMode item = transferModeArr[i];
            if (item.getCode() == code) {
                transferMode = item;
                break;
            } else {
                i++;
            }
        }
        return transferMode == null ? TransferMode.DOWNLOAD : transferMode;
    }

    /**
     * The fallback is NOT_ALLOW_PAUSE (-1), not NOT_PAUSED (0): 2 gives PAUSED_AND_RESTART, and 3
     * gives NOT_ALLOW_PAUSE.
     */
    public final PauseMode fromPauseCode(int code) {
        PauseMode pauseMode;
        PauseMode[] pauseModeArr = PauseMode.values();
        int length = pauseModeArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                pauseMode = null;
                break;
            }
            PauseMode item = pauseModeArr[i];
            if (item.getCode() == code) {
                pauseMode = item;
                break;
            } else {
                i++;
            }
        }
        return pauseMode == null ? PauseMode.NOT_ALLOW_PAUSE : pauseMode;
    }

    /**
     * Reads the same getValue that fromTypeCode compares, so encoding and then decoding returns
     * the original constant whenever no earlier constant shares its value.
     */
    public final int toTypeCode(NetworkType networkType) {
        Intrinsics.checkNotNullParameter(networkType, "enum");
        return networkType.getValue();
    }

    /**
     * The one converter that accepts null, returning null instead of throwing; otherwise it boxes
     * providerType.getInteger().
     */
    public final Integer toNullableCode(ProviderType providerType) {
        return providerType == null ? null : Integer.valueOf(providerType.getInteger());
    }
}
