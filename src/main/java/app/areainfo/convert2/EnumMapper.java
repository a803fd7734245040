/*
 * Converts between int codes and the constants of several enums, with one lookup and one encode
 * method per enum type. Every lookup scans that enum's values() in declaration order and returns
 * the first constant whose code equals the argument. If no constant matches, it returns a fixed
 * default constant instead of null. Every encoder just returns the constant's own code. No state
 * is kept, so the methods can be called in any order.
 */
package app.areainfo.convert2;

import app.config.NetworkType;
import app.measure.Direction;
import app.measure.MeasureMode;
import app.measure.ResultCode;
import app.signal.ProviderType;

/**
 * Has no fields, so each method's result depends only on its argument.
 */
public final class EnumMapper {

    // NetworkType <-> int
    public final NetworkType lookupTypeByCode(int code) {
        // Null marks "no match yet". Because the loop breaks on the first equal code, a code
        // shared by two constants would resolve to the one declared first.
        NetworkType networkType = (NetworkType) null;
        NetworkType[] values = NetworkType.values();
        int length = values.length;
        NetworkType it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                networkType = it;
                break;
            }
        }
        // An unmatched code yields UNKNOWN rather than null, so callers of any lookup here never
        // receive null.
        return networkType == null ? NetworkType.UNKNOWN : networkType;
    }

    public final int codeOfType(NetworkType value) {
        // A null argument throws NullPointerException on the call; the same holds for every codeOf
        // method in this class.
        return value.getValue();
    }

    // providerType <-> int
    public final ProviderType lookupKindByCode(int code) {
        ProviderType providerType = (ProviderType) null;
        ProviderType[] values = ProviderType.values();
        int length = values.length;
        ProviderType it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            // ProviderType is compared through getInteger(), not getValue() as the other enums
            // are.
            if (it.getInteger() == code) {
                providerType = it;
                break;
            }
        }
        // Any unmatched code decodes to OTHER.
        return providerType == null ? ProviderType.OTHER : providerType;
    }

    public final int codeOfOtherKind(ProviderType value) {
        return value.getInteger();
    }

    // TransferEvent <-> int
    public final TransferEvent lookupEventByCode(int code) {
        TransferEvent transferEvent = (TransferEvent) null;
        TransferEvent[] values = TransferEvent.values();
        int length = values.length;

        TransferEvent it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                transferEvent = it;
                break;
            }
        }
        // Example: code 42 matches none of 0, 1, 95, 96, 97, 98 or 99, so NONE is returned.
        // codeOfEvent(NONE) then gives 99, so an unknown code does not survive a round trip.
        return transferEvent == null ? TransferEvent.NONE : transferEvent;
    }

    public final int codeOfEvent(TransferEvent value) {
        return value.getValue();
    }

    // resultCode <-> int
    public final ResultCode lookupTaskStatusByCode(int code) {
        ResultCode resultCode = (ResultCode) null;
        ResultCode[] values = ResultCode.values();
        int length = values.length;

        ResultCode it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                resultCode = it;
                break;
            }
        }
        // An unmatched code decodes to FAILURE.
        return resultCode == null ? ResultCode.FAILURE : resultCode;
    }

    public final int codeOfTaskStatus(ResultCode value) {
        return value.getValue();
    }

    // measure mode <-> int
    public final MeasureMode lookupStageByCode(int code) {
        MeasureMode measureMode = (MeasureMode) null;
        MeasureMode[] values = MeasureMode.values();
        int length = values.length;

        MeasureMode it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                measureMode = it;
                break;
            }
        }

        // An unmatched code decodes to WARM_UP.
        return measureMode == null ? MeasureMode.WARM_UP : measureMode;
    }

    public final int codeOfStage(MeasureMode value) {
        return value.getValue();
    }

    // ShareState <-> int
    public final ShareState lookupShareStateByCode(int code) {
        ShareState shareState = (ShareState) null;
        ShareState[] values = ShareState.values();
        int length = values.length;

        ShareState it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                shareState = it;
                break;
            }
        }

        // Example: code 5 matches none of 0, 1 or 2 and yields SHARE_STATE_UNKNOWN, whose own code
        // is 0.
        return shareState == null ? ShareState.SHARE_STATE_UNKNOWN : shareState;
    }

    public final int codeOfShareState(ShareState value) {
        return value.getValue();
    }


    // Direction<->int
    public final Direction lookupModeByCode(int code) {
        Direction direction = (Direction) null;
        Direction[] values = Direction.values();
        int length = values.length;

        Direction it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                direction = it;
                break;
            }
        }

        // An unmatched code decodes to DOWNLOAD.
        return direction == null ? Direction.DOWNLOAD : direction;
    }

    public final int codeOfMode(Direction value) {
        return value.getValue();
    }

    // UpdateMode <-> int
    public final UpdateMode lookupFluxByCode(int code) {
        UpdateMode flux = (UpdateMode) null;
        UpdateMode[] values = UpdateMode.values();
        int length = values.length;

        UpdateMode it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                flux = it;
                break;
            }
        }

        // Example: code 3 is outside 0 to 2, so NONE is returned, and its code is 0.
        return flux == null ? UpdateMode.NONE : flux;
    }

    public final int codeOfFlux(UpdateMode value) {
        return value.getValue();
    }

    // NetworkResult <-> int
    public final NetworkResult lookupResultByCode(int code) {
        NetworkResult networkResult = (NetworkResult) null;
        NetworkResult[] values = NetworkResult.values();
        int length = values.length;

        NetworkResult it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                networkResult = it;
                break;
            }
        }

        // Example: code 2 matches neither 0 nor 1 and yields SUCCESS, the same constant code 0
        // gives. The result alone therefore does not tell an unrecognised code from code 0.
        return networkResult == null ? NetworkResult.SUCCESS : networkResult;
    }

    public final int codeOfResult(NetworkResult value) {
        return value.getValue();
    }


    // AuthState <-> int
    public final int codeOfAuthState(AuthState value) {
        // The matching decoder, lookupAuthStateByCode, is the last method in this class.
        return value.getValue();
    }


    // TaskResult
    public final TaskResult lookupTaskResultByCode(int code) {
        TaskResult taskResult = (TaskResult) null;
        TaskResult[] values = TaskResult.values();
        int length = values.length;

        TaskResult it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                taskResult = it;
                break;
            }
        }

        // TaskResult codes run from 0 to 3, so for example code 4 or -1 returns SUCCESS.
        return taskResult == null ? TaskResult.SUCCESS : taskResult;
    }

    public final int codeOfTaskResult(TaskResult value) {
        return value.getValue();

    }


    /**
     * Decodes 0 to SERVER and 1 to CLIENT; any other code falls back to SERVER.
     */
    public final PeerRole lookupPeerRoleByCode(int code) {
        PeerRole peerRole = (PeerRole) null;
        PeerRole[] values = PeerRole.values();
        int length = values.length;

        PeerRole it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                peerRole = it;
                break;
            }
        }

        return peerRole == null ? PeerRole.SERVER : peerRole;
    }

    public final int codeOfPeerRole(PeerRole value) {
        return value.getValue();
    }

    // link type
    public final LinkType lookupLinkTypeByCode(int code) {
        LinkType linkType = (LinkType) null;
        LinkType[] values = LinkType.values();
        int length = values.length;

        LinkType it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                linkType = it;
                break;
            }
        }

        // Any code other than 1 yields NORMAL, because NORMAL is both code 0 and the fallback.
        return linkType == null ? LinkType.NORMAL : linkType;
    }

    public final int codeOfLinkType(LinkType value) {
        return value.getValue();
    }

    // AuthState lookup by int
    public final AuthState lookupAuthStateByCode(int code) {
        AuthState authState = (AuthState) null;
        AuthState[] values = AuthState.values();
        int length = values.length;

        AuthState it;
        for(int index = 0; index < length; ++index) {
            it = values[index];
            if (it.getValue() == code) {
                authState = it;
                break;
            }
        }

        // Example: code -1 matches neither 0 nor 1 and yields NO_AUTHENTICATED, the same constant
        // code 0 gives.
        return authState == null ? AuthState.NO_AUTHENTICATED : authState;
    }

}
