/*
 * Depending on which constructor built the instance, it wraps a channel for logging, solves linear
 * systems from an LU factorization, reads QR format and version data from a bit matrix, or guards
 * a bounded key store. Each constructor gives data, aux, singular and target a different meaning,
 * and each method casts them to the types of one role, so only the methods of the building role
 * fit an instance. In the QR role readFormatInfo must run before applyMask, which needs its cached
 * result, and readVersion keeps its own result in aux.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.Version;
import com.welrira.net.protocol.BinaryDumper;
import com.welrira.net.protocol.IChannel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.math3.Field;
import org.apache.commons.math3.FieldElement;
import org.apache.commons.math3.exception.DimensionMismatchException;
import org.apache.commons.math3.linear.Array2DRowFieldMatrix;
import org.apache.commons.math3.linear.ArrayFieldVector;
import org.apache.commons.math3.linear.FieldDecompositionSolver;
import org.apache.commons.math3.linear.FieldMatrix;
import org.apache.commons.math3.linear.FieldVector;
import org.apache.commons.math3.linear.SingularMatrixException;
import org.apache.commons.math3.util.MathArrays;

/**
 * One class with several roles: a dumping channel wrapper, an LU based field solver,
 * a QR bit matrix parser and a key store holder. The fields are shared between the roles.
 */
public final class MatrixChannelSolver implements IChannel, FieldDecompositionSolver {
    /**
     * Channel role: byte buffer of pending dump output; QR role: cached format info; LU role:
     * pivot permutation; key store role: the user metadata.
     */
    public Object data;

    /**
     * Channel role: the dump PrintStream; QR role: cached version; LU role: the factor matrix; key
     * store role: the reference holding the pending flush task.
     */
    public Object aux;

    /**
     * Channel role: current direction, shown as WRITING when true; QR role: read mirrored; LU
     * role: singular; key store role: the large-store choice.
     */
    public boolean singular;

    /**
     * Channel role: the wrapped channel; QR role: the bit matrix; LU role: the field; key store
     * role: a marked reference to the store.
     */
    public final Object target;

    public MatrixChannelSolver(IChannel channel, PrintStream log) {
        // Starts with the flag set, so the first switchMode to false dumps what was buffered under
        // a WRITING header.
        this.singular = true;
        this.data = new ByteArrayOutputStream();
        this.target = channel;
        this.aux = log;
    }

    public MatrixChannelSolver(BitMatrix matrix) {
        int height = matrix.getHeight();
        // Accepts only heights of 21 or more that leave remainder 1 modulo 4, such as 21 or 25,
        // while 23 fails the remainder test. The other fields keep their defaults, so both caches
        // start empty and reads are not mirrored.
        if (height >= 21 && (height & 3) == 1) {
            this.target = matrix;
        } else {
            throw sneakyThrow(FormatException.getFormatInstance());
        }
    }

    public MatrixChannelSolver(UserMetadata metadata, boolean largeStore) {
        this.data = metadata;
        this.aux = new AtomicReference<>(null);
        this.singular = largeStore;
        // Capacity is 8192 for a large store and 1024 otherwise; the mark starts false since
        // nothing has changed yet, and aux starts empty so the first flush can be scheduled.
        BoundedKeyStore store = new BoundedKeyStore(largeStore ? 8192 : 1024);
        this.target = new AtomicMarkableReference<>(store, false);
    }

    // Appends the module at (i, j), or at (j, i) when mirrored, to the accumulated bits.
    public final int readBit(int i, int j, int bitOffset) {
        boolean mirrored = this.singular;
        BitMatrix matrix = (BitMatrix) this.target;
        // Shifts the running value left and sets the new low bit when the module is set; for
        // example 0b101 becomes 0b1011 for a set module and 0b1010 for a clear one.
        if (mirrored ? matrix.get(j, i) : matrix.get(i, j)) {
            return (bitOffset << 1) | 1;
        }
        return bitOffset << 1;
    }

    public final void transpose() {
        BitMatrix matrix = (BitMatrix) this.target;
        // The inner loop starts past the diagonal, so each off-diagonal pair is visited once;
        // flipping both cells swaps them only when they differ, since equal cells need no change.
        for (int i = 0; i < matrix.getWidth(); i++) {
            for (int j = i + 1; j < matrix.getHeight(); j++) {
                if (matrix.get(i, j) != matrix.get(j, i)) {
                    matrix.flip(j, i);
                    matrix.flip(i, j);
                }
            }
        }
    }

    @Override
    public final void close() {
        ((IChannel) this.target).close();
    }

    @Override
    public final boolean isNonSingular() {
        // Returns the negation of the stored flag, so a true flag passed to the LU constructor
        // reports singular.
        return !this.singular;
    }

    public final QrFormatInfo readFormatInfo() {
        QrFormatInfo cached = (QrFormatInfo) this.data;
        // A result cached by an earlier call is returned without reading the matrix again.
        if (cached != null) {
            return cached;
        }
        int formatInfoBits2 = 0;
        int bits = 0;
        // The first copy takes 15 bits near the top-left corner: six along (i, 8), then (7, 8),
        // (8, 8) and (8, 7), then six along (8, j) from 5 down to 0.
        for (int i = 0; i < 6; i++) {
            bits = this.readBit(i, 8, bits);
        }

        // The innermost call runs first, so (7, 8) is read before (8, 8) and (8, 7).
        int formatInfoBits1 = this.readBit(8, 7, this.readBit(8, 8, this.readBit(7, 8, bits)));

        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = this.readBit(8, j, formatInfoBits1);
        }

        int height = ((BitMatrix) this.target).getHeight();
        int jMin = height - 7;

        // The second copy takes seven bits along (8, j) from the last index down to height minus
        // 7, then eight along (i, 8) from height minus 8 to the end, again 15 bits in total.
        for (int j = height - 1; j >= jMin; j--) {
            formatInfoBits2 = this.readBit(8, j, formatInfoBits2);
        }

        for (int i = height - 8; i < height; i++) {
            formatInfoBits2 = this.readBit(i, 8, formatInfoBits2);
        }

        QrFormatInfo info = QrFormatInfo.decode(formatInfoBits1, formatInfoBits2);
        if (info == null) {
            // Retry with the format mask applied to both copies
            info = QrFormatInfo.decode(formatInfoBits1 ^ 0x5412, formatInfoBits2 ^ 0x5412);
        }

        // Stored before the null check, so a failed read leaves data null and the next call reads
        // the matrix again rather than reusing a failure.
        this.data = info;
        if (info == null) {
            throw sneakyThrow(FormatException.getFormatInstance());
        }
        return info;
    }

    public final Version readVersion() {
        Version cached = (Version) this.aux;
        if (cached != null) {
            return cached;
        }
        int height = ((BitMatrix) this.target).getHeight();
        // For example a height of 41 gives 6 and is answered from the number alone, without
        // reading or caching; a height of 45 gives 7 and reads the version blocks.
        int provisionalVersion = (height - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.getVersionForNumber(provisionalVersion);
        }

        int ijMin = height - 11;
        int versionBits = 0;
        // Reads 18 bits, six columns of three cells each, with j from 5 down to 0 and i from
        // height minus 9 down to height minus 11.
        for (int j = 5; j >= 0; j--) {
            for (int i = height - 9; i >= ijMin; i--) {
                versionBits = this.readBit(i, j, versionBits);
            }
        }

        Version version = Version.b(versionBits);
        // A result from Version.b is accepted only when its dimension matches the matrix height;
        // otherwise the second block, read with the axes swapped, is tried.
        if (version != null && version.getDimensionForVersion() == height) {
            this.aux = version;
            return version;
        }

        int versionBits2 = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = height - 9; j >= ijMin; j--) {
                versionBits2 = this.readBit(i, j, versionBits2);
            }
        }

        Version version2 = Version.b(versionBits2);
        if (version2 == null || version2.getDimensionForVersion() != height) {
            throw sneakyThrow(FormatException.getFormatInstance());
        }
        this.aux = version2;
        return version2;
    }

    public final void applyMask() {
        // Without cached format info the matrix is left unchanged, so readFormatInfo must succeed
        // first.
        if ((QrFormatInfo) this.data == null) {
            return;
        }

        QrDataMask mask = QrDataMask.values()[((QrFormatInfo) this.data).dataMask];
        BitMatrix matrix = (BitMatrix) this.target;
        int height = matrix.getHeight();

        // Each flip toggles a module, so applying the same mask twice restores the matrix.
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < height; j++) {
                if (mask.isMasked(i, j)) {
                    matrix.flip(j, i);
                }
            }
        }
    }

    public final void scheduleFlush() {
        DeferredTask task = new DeferredTask(this, 2);
        AtomicReference pending = (AtomicReference) this.aux;
        boolean scheduled;
        while (true) {
            // Only one flush task can be pending: the compare-and-set succeeds only while aux is
            // empty, and a nonempty aux means a task is already waiting, so this one is dropped.
            // If the set fails but aux has become empty again, the loop retries.
            if (pending.compareAndSet(null, task)) {
                scheduled = true;
                break;
            }
            if (pending.get() != null) {
                scheduled = false;
                break;
            }
        }
        if (scheduled) {
            ((UserMetadata) this.data).b.submit(task);
        }
    }

    public final boolean setEntry(String key, String value) {
        // Returns false without marking or scheduling when the store's put returns false;
        // otherwise the mark is set under the lock and the flush is scheduled after the lock is
        // released.
        synchronized (this) {
            if (!((BoundedKeyStore) ((AtomicMarkableReference) this.target).getReference()).put(key, value)) {
                return false;
            }
            // Mark the store as changed
            AtomicMarkableReference reference = (AtomicMarkableReference) this.target;
            reference.set((BoundedKeyStore) reference.getReference(), true);
        }
        scheduleFlush();
        return true;
    }

    public MatrixChannelSolver(Field channel, FieldElement[][] values, int[] mask, boolean nonSingular) {
        this.target = channel;
        this.aux = values;
        this.data = mask;
        // The boolean is stored as-is in singular, which the solve methods treat as singular when
        // true; aux must hold the factors and data the row permutation of the same size.
        this.singular = nonSingular;
    }

    @Override
    public final FieldMatrix solve(FieldMatrix fieldMatrix) {
        // m is the permutation length, so the right-hand side must have exactly m rows.
        int m = ((int[]) this.data).length;
        if (fieldMatrix.getRowDimension() != m) {
            throw new DimensionMismatchException(fieldMatrix.getRowDimension(), m);
        }
        if (this.singular) {
            throw new SingularMatrixException();
        }
        int nColB = fieldMatrix.getColumnDimension();
        FieldElement[][] bp = (FieldElement[][]) MathArrays.buildArray((Field) this.target, m, nColB);
        // Row r of the work array is row data[r] of the input, applying the pivot order before
        // substitution.
        for (int row = 0; row < m; row++) {
            FieldElement[] bpRow = bp[row];
            int pRow = ((int[]) this.data)[row];
            for (int col = 0; col < nColB; col++) {
                bpRow[col] = (FieldElement) fieldMatrix.getEntry(pRow, col);
            }
        }
        // Forward substitution uses the entries below the diagonal of aux with an implicit unit
        // diagonal, so no division happens here.
        for (int col2 = 0; col2 < m; col2++) {
            FieldElement[] bpCol = bp[col2];
            for (int i = col2 + 1; i < m; i++) {
                FieldElement[] bpI = bp[i];
                FieldElement aiCol = ((FieldElement[][]) this.aux)[i][col2];
                for (int j = 0; j < nColB; j++) {
                    bpI[j] = (FieldElement) bpI[j].subtract(bpCol[j].multiply(aiCol));
                }
            }
        }
        // Back substitution divides each row by the diagonal of aux and then removes it from the
        // rows above; with m equal to 1 the answer is just the permuted entry divided by
        // aux[0][0].
        for (int col22 = m - 1; col22 >= 0; col22--) {
            int j2;
            FieldElement[] bpCol2 = bp[col22];
            FieldElement aiDiag = ((FieldElement[][]) this.aux)[col22][col22];
            for (j2 = 0; j2 < nColB; j2++) {
                bpCol2[j2] = (FieldElement) bpCol2[j2].divide(aiDiag);
            }
            for (j2 = 0; j2 < col22; j2++) {
                FieldElement[] bpJ = bp[j2];
                FieldElement aiCol2 = ((FieldElement[][]) this.aux)[j2][col22];
                for (int k = 0; k < nColB; k++) {
                    bpJ[k] = (FieldElement) bpJ[k].subtract(bpCol2[k].multiply(aiCol2));
                }
            }
        }
        // The work array is handed to the result without copying.
        return new Array2DRowFieldMatrix((Field) this.target, bp, false);
    }

    @Override
    public final FieldVector solve(FieldVector b) {
        // Any vector that is not an ArrayFieldVector raises ClassCastException on the cast and
        // falls to the generic path below, which reads entries through getEntry with the same
        // steps.
        try {
            return solveVector((ArrayFieldVector) b);
        } catch (ClassCastException cce) {
            int m = ((int[]) this.data).length;
            if (b.getDimension() != m) {
                throw new DimensionMismatchException(b.getDimension(), m);
            }
            if (this.singular) {
                throw new SingularMatrixException();
            }
            FieldElement[] bp = (FieldElement[]) MathArrays.buildArray((Field) this.target, m);
            for (int row = 0; row < m; row++) {
                bp[row] = (FieldElement) b.getEntry(((int[]) this.data)[row]);
            }
            for (int col2 = 0; col2 < m; col2++) {
                FieldElement bpCol = bp[col2];
                for (int i = col2 + 1; i < m; i++) {
                    bp[i] = (FieldElement) bp[i].subtract(bpCol.multiply(((FieldElement[][]) this.aux)[i][col2]));
                }
            }
            for (int col22 = m - 1; col22 >= 0; col22--) {
                FieldElement bpCol2 = (FieldElement) bp[col22].divide(((FieldElement[][]) this.aux)[col22][col22]);
                bp[col22] = bpCol2;
                for (int i2 = 0; i2 < col22; i2++) {
                    bp[i2] = (FieldElement) bp[i2].subtract(bpCol2.multiply(((FieldElement[][]) this.aux)[i2][col22]));
                }
            }
            return new ArrayFieldVector((Field) this.target, bp, false);
        }
    }

    /**
     * Same permutation, forward and back substitution as the matrix solve, done on a single
     * column.
     */
    public final ArrayFieldVector solveVector(ArrayFieldVector arrayFieldVector) {
        int m = ((int[]) this.data).length;
        int n = arrayFieldVector.getDimension();
        if (n != m) {
            throw new DimensionMismatchException(n, m);
        } else if (this.singular) {
            throw new SingularMatrixException();
        } else {
            FieldElement[] bp = (FieldElement[]) MathArrays.buildArray((Field) this.target, m);
            for (int row = 0; row < m; row++) {
                bp[row] = (FieldElement) arrayFieldVector.getEntry(((int[]) this.data)[row]);
            }
            for (int col = 0; col < m; col++) {
                FieldElement bpCol = bp[col];
                for (int i = col + 1; i < m; i++) {
                    bp[i] = (FieldElement) bp[i].subtract(bpCol.multiply(((FieldElement[][]) this.aux)[i][col]));
                }
            }
            for (int col2 = m - 1; col2 >= 0; col2--) {
                FieldElement bpCol2 = (FieldElement) bp[col2].divide(((FieldElement[][]) this.aux)[col2][col2]);
                bp[col2] = bpCol2;
                for (int i2 = 0; i2 < col2; i2++) {
                    bp[i2] = (FieldElement) bp[i2].subtract(bpCol2.multiply(((FieldElement[][]) this.aux)[i2][col2]));
                }
            }
            return new ArrayFieldVector(bp, false);
        }
    }

    @Override
    public final FieldMatrix getInverse() {
        int m = ((int[]) this.data).length;
        FieldElement one = (FieldElement) ((Field) this.target).getOne();
        // Solving against the identity gives the inverse column by column; a singular flag makes
        // solve throw instead.
        FieldMatrix identity = new Array2DRowFieldMatrix((Field) this.target, m, m);
        for (int i = 0; i < m; i++) {
            identity.setEntry(i, i, one);
        }
        return solve(identity);
    }

    public static void switchMode(MatrixChannelSolver solver, boolean newMode) {
        boolean previousMode = solver.singular;
        // Only a change of direction prints a header naming the previous direction, dumps the
        // buffered bytes and clears the buffer; repeating the current mode only reassigns the
        // flag.
        if (newMode != previousMode) {
            ((PrintStream) solver.aux).println("-----------" + (previousMode ? "WRITING" : "READING") + "------------");
            try {
                BinaryDumper.print(new ByteArrayInputStream(((ByteArrayOutputStream) solver.data).toByteArray()),
                        (PrintStream) solver.aux);
            } catch (IOException var3) {
                // A failed dump is printed and ignored, and the buffer is still reset.
                var3.printStackTrace();
            }

            ((ByteArrayOutputStream) solver.data).reset();
        }

        solver.singular = newMode;
    }

    @Override
    public final InputStream prepareInput() throws EOFException {
        // Wraps the target's input stream together with this instance and the tag 1; the output
        // stream below uses tag 0.
        return new SwitchableInputStream(this, ((IChannel) this.target).prepareInput(), 1);
    }

    @Override
    public final OutputStream prepareOutput() {
        return new SwitchableOutputStream(this, ((IChannel) this.target).prepareOutput(), 0);
    }

    @Override
    public final void sync() throws IOException {
        ((IChannel) this.target).sync();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked exception passes through unchanged;
        // callers write throw before the call only so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
