/*
 * Keeps one row's sparse map from variables to float coefficients as a singly linked list threaded
 * through three parallel arrays: slot variable ids, next-slot links and values. New entries are
 * linked after the last node with a smaller id, so the list stays in ascending id order. Inserts
 * raise the Variable's usageCount and call addToRow, and single-entry removals lower usageCount
 * and, when asked, call removeFromRow. mLast and mDidFillOnce decide which slot a new entry takes,
 * and the arrays double when none is free; walks stop at a -1 link or after currentSize nodes.
 */
package app.solver;

import java.util.Arrays;

public class ArrayLinkedVariables implements Row.RowVariables {
    /**
     * addVariable treats coefficients whose magnitude is under 0.001 as zero, e.g. adding 0.0005
     * does nothing.
     */
    private static float epsilon = 0.001f;
    /**
     * Number of linked entries; every walk also stops after this many nodes.
     */
    int currentSize = 0;
    /**
     * Current array capacity, starting at 8 and doubled whenever no slot is free.
     */
    private int ROW_SIZE = 8;
    /**
     * Only cleared, in removeVariable, when it refers to the variable being removed.
     */
    private Variable mCandidate = null;
    /**
     * Variable id per slot, or -1 once removeVariable frees the slot.
     */
    private int[] mArrayIndices = new int[ROW_SIZE];
    private int[] mArrayNextIndices = new int[ROW_SIZE];
    private float[] mArrayValues = new float[ROW_SIZE];
    /**
     * Slot of the entry with the smallest id, or -1 when the row is empty.
     */
    private int mHead = -1;
    /**
     * While slots are handed out in order, this is the highest slot used so far; once mDidFillOnce
     * is set, it is a candidate slot for reuse, set when an entry is freed.
     */
    private int mLast = -1;
    /**
     * Once set, new entries no longer take mLast + 1 and instead reuse mLast or the first slot
     * marked -1.
     */
    private boolean mDidFillOnce = false; // started filling all the directory
    protected final Cache mCache;
    private final Row mRow;

    ArrayLinkedVariables(Row row, Cache cache) {
        mRow = row;
        mCache = cache;
    }

    /**
     * Walks the list in id order and returns the value at that position, e.g. index 1 of entries
     * {2: 0.5, 5: 3} gives 3; a position past the end gives 0.
     */
    @Override
    public float getValueAt(int index) {
        int counter = 0;
        int current = mHead;
        while (current != -1 && counter < currentSize) {
            if (counter == index) {
                return mArrayValues[current];
            }
            current = mArrayNextIndices[current];
            counter++;
        }
        return 0;
    }

    /**
     * Replaces this row's term in row.variable with row's terms scaled by that coefficient, e.g.
     * 2·x here and a row for x with terms {y: 3, z: -1} removes x and adds 6·y and -2·z, merging
     * them with any existing y and z terms; the returned value is x's old coefficient, 0 if
     * absent.
     */
    @Override
    public float addFromRow(Row row, boolean removeFromDefinition) {
        float value = getCoefficient(row.variable);
        removeVariable(row.variable, removeFromDefinition);
        Row.RowVariables variables = row.variables;
        int n = variables.getSize();
        for (int i = 0; i < n; i++) {
            Variable v = variables.getVariable(i);
            float amount = variables.getCoefficient(v) * value;
            addVariable(v, amount, removeFromDefinition);
        }
        return value;
    }

    /**
     * Unlinks the entry, lowers usageCount and currentSize, and marks the slot -1 so it can be
     * reused; the old value stays in mArrayValues and is returned, and 0 is returned when v is
     * absent.
     */
    @Override
    public final float removeVariable(Variable v, boolean removeFromDefinition) {
        if (mCandidate == v) {
            mCandidate = null;
        }
        if (mHead == -1) { // no head
            return 0;
        }
        int current = mHead;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < currentSize) {

            if (mArrayIndices[current] == v.id) {
                if (current == mHead) {
                    mHead = mArrayNextIndices[current];
                } else {

                    // previous is set here because a match that is not the head means at least one
                    // node was passed.
                    mArrayNextIndices[previous] = mArrayNextIndices[current];
                }

                if (removeFromDefinition) {
                    v.removeFromRow(mRow);
                }
                v.usageCount--;
                currentSize--;
                mArrayIndices[current] = -1;
                // In reuse mode the freed slot becomes the next candidate for putVariable and
                // addVariable.
                if (mDidFillOnce) {

                    mLast = current;

                }
                return mArrayValues[current];

            }
            previous = current;
            current = mArrayNextIndices[current];
            counter++;
        }
        return 0;
    }

    /**
     * Detaches this row from each listed Variable, then resets head, size and fill state so old
     * array contents are unreachable and the next insert starts again at slot 0.
     */
    @Override
    public final void clear() {
        int current = mHead;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            Variable variable = mCache.variables[mArrayIndices[current]];
            if (variable != null) {
                variable.removeFromRow(mRow);
            }
            current = mArrayNextIndices[current];
            counter++;
        }
        mHead = -1;
        mLast = -1;
        mDidFillOnce = false;
        currentSize = 0;
    }

    /**
     * Sets rather than adds: 0 removes the entry, and any other value is stored as is, with no
     * epsilon check.
     */
    @Override
    public final void putVariable(Variable v, float value) {
        if (value == 0) {
            removeVariable(v, true);
        } else {
            // An empty row always starts at slot 0; outside reuse mode mLast moves up to cover it.
            if (mHead == -1) {

                mHead = 0;
                mArrayValues[mHead] = value;
                mArrayIndices[mHead] = v.id;
                mArrayNextIndices[mHead] = -1;
                v.usageCount++;
                v.addToRow(mRow);
                currentSize++;
                if (!mDidFillOnce) {
                    mLast++;
                    if (mLast >= mArrayIndices.length) {
                        mDidFillOnce = true;
                        mLast = mArrayIndices.length - 1;
                    }
                }
                return;
            }
            int current = mHead;
            int counter = 0;
            int previous = -1;
            // An existing entry is overwritten in place; otherwise previous ends on the last node
            // with a smaller id, e.g. ids 2, 5, 9 and new id 7 give the slot of 5.
            while (current != -1 && counter < currentSize) {
                if (mArrayIndices[current] == v.id) {

                    mArrayValues[current] = value;
                    return;
                }
                if (mArrayIndices[current] < v.id) {
                    previous = current;
                }
                current = mArrayNextIndices[current];
                counter++;
            }
            int availableIndex;
            // Outside reuse mode the next fresh slot is mLast + 1; in reuse mode mLast is taken
            // only if it was freed, otherwise the out-of-range value forces the search below.
            if (mDidFillOnce) {
                availableIndex = mArrayIndices[mLast] == -1 ? mLast : mArrayIndices.length;
            }
            else {
                availableIndex = mLast + 1;
            }
            // With room left, the first slot marked -1 is taken.
            if (availableIndex >= mArrayIndices.length && currentSize < mArrayIndices.length) {

                for (int i = 0; i < mArrayIndices.length; i++) {
                    if (mArrayIndices[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }

            // When no slot is found, capacity 8 for example grows to 16, the new entry takes slot
            // 8, and mLast becomes 7 so the increment below sets it to 8 and in-order filling
            // resumes.
            if (availableIndex >= mArrayIndices.length) {
                availableIndex = mArrayIndices.length;
                ROW_SIZE *= 2;
                mDidFillOnce = false;
                mLast = availableIndex - 1;
                mArrayValues = Arrays.copyOf(mArrayValues, ROW_SIZE);
                mArrayIndices = Arrays.copyOf(mArrayIndices, ROW_SIZE);
                mArrayNextIndices = Arrays.copyOf(mArrayNextIndices, ROW_SIZE);
            }

            mArrayIndices[availableIndex] = v.id;
            mArrayValues[availableIndex] = value;

            // Linking after previous keeps ascending id order; with no smaller id the entry
            // becomes the new head.
            if (previous != -1) {

                mArrayNextIndices[availableIndex] = mArrayNextIndices[previous];
                mArrayNextIndices[previous] = availableIndex;

            } else {

                mArrayNextIndices[availableIndex] = mHead;
                mHead = availableIndex;

            }
            v.usageCount++;
            v.addToRow(mRow);

            currentSize++;
            if (!mDidFillOnce) {

                mLast++;

            }
            // A full array switches later inserts to reuse mode.
            if (currentSize >= mArrayIndices.length) {

                mDidFillOnce = true;

            }
            if (mLast >= mArrayIndices.length) {

                mDidFillOnce = true;
                mLast = mArrayIndices.length - 1;

            }
        }
    }

    @Override
    public boolean hasVariable(Variable v) {
        if (mHead == -1) {
            return false;
        }
        int current = mHead;
        int counter = 0;

        while (current != -1 && counter < currentSize) {
            if (mArrayIndices[current] == v.id) {
                return true;
            }
            current = mArrayNextIndices[current];
            counter++;
        }
        return false;
    }

    /**
     * Adds value to v's coefficient, e.g. 0.5 plus -0.4995 gives 0.0005, which is under epsilon,
     * so the sum becomes 0 and the entry is unlinked.
     */
    @Override
    public void addVariable(Variable v, float value, boolean removeFromDefinition) {
        if (value > -epsilon && value < epsilon) {
            return;
        }
        if (mHead == -1) {

            mHead = 0;
            mArrayValues[mHead] = value;
            mArrayIndices[mHead] = v.id;
            mArrayNextIndices[mHead] = -1;
            v.usageCount++;
            v.addToRow(mRow);
            currentSize++;
            if (!mDidFillOnce) {
                mLast++;

                if (mLast >= mArrayIndices.length) {

                    mDidFillOnce = true;
                    mLast = mArrayIndices.length - 1;

                }
            }
        } else {

            int current = mHead;
            int counter = 0;
            int previous = -1;
            while (current != -1 && counter < currentSize) {

                if (mArrayIndices[current] == v.id) {

                    float amount = mArrayValues[current] + value;
                    if (amount > -epsilon && amount < epsilon) {
                        amount = 0;
                    }
                    mArrayValues[current] = amount;
                    if (amount == 0) {

                        if (current == mHead) {

                            mHead = mArrayNextIndices[current];

                        } else {

                            mArrayNextIndices[previous] = mArrayNextIndices[current];

                        }
                        // usageCount drops either way; removeFromRow runs only when asked.
                        if (removeFromDefinition) {

                            v.removeFromRow(mRow);
                        }
                        if (mDidFillOnce) {

                            mLast = current;

                        }
                        v.usageCount--;
                        currentSize--;
                    }
                    return;
                }
                if (mArrayIndices[current] < v.id) {
                    previous = current;
                }
                current = mArrayNextIndices[current];
                counter++;
            }
            // Slot choice, growth and linking follow the same steps as in putVariable.
            int availableIndex;
            if (mDidFillOnce) {
                availableIndex = mArrayIndices[mLast] == -1 ? mLast : mArrayIndices.length;
            }
            else {
                availableIndex = mLast + 1;
            }
            if (availableIndex >= mArrayIndices.length && currentSize < mArrayIndices.length) {

                for (int i = 0; i < mArrayIndices.length; i++) {
                    if (mArrayIndices[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
            if (availableIndex >= mArrayIndices.length) {
                availableIndex = mArrayIndices.length;
                ROW_SIZE *= 2;
                mDidFillOnce = false;
                mLast = availableIndex - 1;
                mArrayValues = Arrays.copyOf(mArrayValues, ROW_SIZE);
                mArrayIndices = Arrays.copyOf(mArrayIndices, ROW_SIZE);
                mArrayNextIndices = Arrays.copyOf(mArrayNextIndices, ROW_SIZE);
            }

            mArrayIndices[availableIndex] = v.id;
            mArrayValues[availableIndex] = value;
            if (previous != -1) {

                mArrayNextIndices[availableIndex] = mArrayNextIndices[previous];
                mArrayNextIndices[previous] = availableIndex;

            } else {

                mArrayNextIndices[availableIndex] = mHead;
                mHead = availableIndex;

            }
            v.usageCount++;
            v.addToRow(mRow);
            currentSize++;
            if (!mDidFillOnce) {

                mLast++;

            }
            if (mLast >= mArrayIndices.length) {
                mDidFillOnce = true;
                mLast = mArrayIndices.length - 1;

            }
        }
    }

    @Override
    public int getSize() {
        return currentSize;
    }

    /**
     * Positional lookup in id order, resolved through the cache; null past the end.
     */
    @Override
    public Variable getVariable(int index) {

        int counter = 0;
        int current = mHead;
        while (current != -1 && counter < currentSize) {
            if (counter == index) {
                return mCache.variables[mArrayIndices[current]];
            }
            current = mArrayNextIndices[current];
            counter++;
        }
        return null;
    }

    @Override
    public final float getCoefficient(Variable v) {
        int counter = 0;
        int current = mHead;

        while (current != -1 && counter < currentSize) {
            if (mArrayIndices[current] == v.id) {
                return mArrayValues[current];
            }
            current = mArrayNextIndices[current];
            counter++;
        }
        return 0;
    }

    /**
     * Divides every stored coefficient in place; under Java float rules, dividing by 0 gives
     * infinities or NaN.
     */
    @Override
    public void divideBy(float value) {
        int current = mHead;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            mArrayValues[current] = mArrayValues[current] / value;
            current = mArrayNextIndices[current];
            counter++;
        }
    }

    @Override
    public void negate() {
        int current = mHead;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            mArrayValues[current] = mArrayValues[current] * -1;
            current = mArrayNextIndices[current];
            counter++;
        }
    }

    /**
     * Lists entries in id order as " -> value : variable".
     */
    @Override
    public String toString() {
        String result = "";
        int current = mHead;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            result += " -> ";
            result += mArrayValues[current] + " : ";
            result += mCache.variables[mArrayIndices[current]];
            current = mArrayNextIndices[current];
            counter++;
        }
        return result;
    }
}
