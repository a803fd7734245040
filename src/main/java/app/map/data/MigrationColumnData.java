/*
 * Describes one column in an immutable way: its position, an export name, a value type and whether
 * it is an import target. All four values are set once in the constructor. equals, hashCode and
 * toString each use all four.
 */
package app.map.data;

import app.areainfo.convert.EntityMapper.ValueType;
import kotlin.jvm.internal.Intrinsics;

public final class MigrationColumnData {
    private final int index;
    private final String exportName;
    private final ValueType columnType;
    private final boolean importTarget;

    /**
     * Throws if exportName or type is null. The type argument is stored as columnType, but
     * toString still labels it type=.
     */
    public MigrationColumnData(int index, String exportName, ValueType type, boolean importTarget) {
        Intrinsics.checkNotNullParameter(exportName, "exportName");
        Intrinsics.checkNotNullParameter(type, "type");
        this.index = index;
        this.exportName = exportName;
        this.columnType = type;
        this.importTarget = importTarget;
    }

    public final String getExportName() {
        return this.exportName;
    }

    public final boolean isImportTarget() {
        return this.importTarget;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(Object obj) {
        // When obj is the same instance, the block is skipped and the method returns true. A match
        // on every field leaves the labelled block through break, which also ends at return true.
        // Any mismatch returns false early.
        compared: {
            if(this != obj) {
                if(!(obj instanceof MigrationColumnData)) {
                    return false;
                }

                MigrationColumnData other = (MigrationColumnData)obj;
                if(this.index != other.index) {
                    return false;
                }

                if(!Intrinsics.areEqual(this.exportName, other.exportName)) {
                    return false;
                }

                if(this.columnType != other.columnType) {
                    return false;
                }

                if(this.importTarget == other.importTarget) {
                    break compared;
                }

                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash = Integer.hashCode(this.index);
        int exportHash = this.exportName.hashCode();
        // targetHash starts at 1 and is replaced by 0 when importTarget is false. The flag
        // therefore adds 1 or 0 to the final fold.
        byte targetHash = 1;
        hash = (hash * 31 + exportHash) * 31 + this.columnType.hashCode();
        byte targetFlag;
        if(this.importTarget) {
            targetFlag = 1;
        } else {
            targetFlag = 0;
        }

        if(targetFlag == 0) {
            targetHash = targetFlag;
        }

        return hash * 31 + targetHash;
    }

    @Override
    public String toString() {
        return "MigrationColumnData(index=" + this.index + ", exportName=" + this.exportName + ", type=" + this.columnType + ", importTarget=" + this.importTarget + ")";
    }
}
