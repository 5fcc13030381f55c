/*
 * Derives one Cell from the indicator cells held in cells, with isLeft shifting which of three row
 * slots each cell feeds. findMatch writes each cell's rowNumber, collects slot values, validates
 * the first value of each slot, then calls filterCandidates to null out cells that disagree.
 * filterCandidates reads the rowNumber that findMatch just stored, so it depends on running after
 * that pass.
 */
package unnamed;

public final class TrackBuilder extends FactoryRegistry {
    public final boolean isLeft;

    public TrackBuilder(ParentContainer parentContainer, boolean isLeft) {
        super(parentContainer);
        this.isLeft = isLeft;
    }

    // Collects the indicator values of all cells and builds the resulting cell, or returns null when they are incomplete or out of range.
    public final Cell findMatch() {
        Cell[] cellArr = (Cell[]) this.cells;
        IntListBuilder intListBuilder = new IntListBuilder();
        IntListBuilder intListBuilder2 = new IntListBuilder();
        IntListBuilder intListBuilder3 = new IntListBuilder();
        IntListBuilder intListBuilder4 = new IntListBuilder();
        for (Cell cell : cellArr) {
            if (cell != null) {
                // For example, value 65 and bucket 7 give rowNumber 2*3 + 7/3 = 8 and slot value
                // 65 % 30 = 5.
                cell.rowNumber = ((cell.value / 30) * 3) + (cell.bucket / 3);
                int i = cell.value % 30;
                // The right side shifts rows by 2, so row 8 falls in slot 2 when isLeft and in
                // slot 1 otherwise.
                int adjustedRow = this.isLeft ? cell.rowNumber : cell.rowNumber + 2;
                int slot = adjustedRow % 3;
                if (slot != 0) {
                    if (slot != 1) {
                        if (slot == 2) {
                            intListBuilder.add(i + 1);
                        }
                    } else {
                        intListBuilder4.add(i / 3);
                        intListBuilder3.add(i % 3);
                    }
                } else {
                    intListBuilder2.add((i * 3) + 1);
                }
            }
        }
        // Only the first entry of each list counts; a result needs every slot filled, a first
        // slot-2 value above 0, and the first slot-0 value plus the first slot-1 remainder between
        // 3 and 90 inclusive.
        if (intListBuilder.toArray().length == 0 || intListBuilder2.toArray().length == 0 || intListBuilder3.toArray().length == 0 || intListBuilder4.toArray().length == 0 || intListBuilder.toArray()[0] <= 0 || intListBuilder2.toArray()[0] + intListBuilder3.toArray()[0] < 3 || intListBuilder2.toArray()[0] + intListBuilder3.toArray()[0] > 90) {
            return null;
        }
        Cell cell2 = new Cell(intListBuilder.toArray()[0], intListBuilder2.toArray()[0], intListBuilder3.toArray()[0], intListBuilder4.toArray()[0], 1);
        filterCandidates(cellArr, cell2);
        return cell2;
    }

    // Clears the cells that lie past the given cell's row or disagree with its values.
    public final void filterCandidates(Cell[] cellArr, Cell cell) {
        for (int i = 0; i < cellArr.length; i++) {
            Cell cell2 = cellArr[i];
            if (cell2 != null) {
                int rowValue = cell2.value % 30;
                int rowNumber = cell2.rowNumber;
                // Rows past the result's rowNumber are cleared outright; the others are checked
                // with the same slot formulas that findMatch uses.
                if (rowNumber > cell.rowNumber) {
                    cellArr[i] = null;
                } else {
                    int adjustedRow = this.isLeft ? rowNumber : rowNumber + 2;
                    int slot = adjustedRow % 3;
                    if (slot != 0) {
                        if (slot != 1) {
                            if (slot == 2 && rowValue + 1 != cell.columnCount) {
                                cellArr[i] = null;
                            }
                        } else if (rowValue / 3 != cell.errorCorrectionLevel || rowValue % 3 != cell.value) {
                            cellArr[i] = null;
                        }
                    } else if ((rowValue * 3) + 1 != cell.bucket) {
                        cellArr[i] = null;
                    }
                }
            }
        }
    }

    @Override // unnamed.FactoryRegistry
    public final String toString() {
        return "IsLeft: " + this.isLeft + "\n" + super.toString();
    }
}
