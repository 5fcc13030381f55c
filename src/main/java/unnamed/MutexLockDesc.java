/*
 * Takes part in an AtomicOp by working on the mutex state through the MutexImpl.a field updater.
 * prepare tries to swap the state MutexKt.f for a prepare op. On success it performs that op and
 * returns null; for any other state it returns MutexKt.a. complete then swaps the op for a final
 * state. With a non-null obj that state is MutexKt.f. Otherwise it is a MutexEmptyState holding
 * the owner, or MutexKt.e when the owner is null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.AtomicDesc;
import kotlinx.coroutines.internal.AtomicOp;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.MutexKt;

public final class MutexLockDesc extends AtomicDesc {
    public final MutexImpl mutex;
    public final Object owner;

    public MutexLockDesc(MutexImpl mutexImpl, Object obj) {
        this.mutex = mutexImpl;
        this.owner = obj;
    }

    @Override
    public final void complete(AtomicOp atomicOp, Object obj) {
        MutexEmptyState update;
        // A non-null obj puts the state back to MutexKt.f, the same value prepare requires before
        // it installs its op.
        if (obj != null) {
            update = MutexKt.f;
        } else {
            Object obj2 = this.owner;
            update = obj2 == null ? MutexKt.e : new MutexEmptyState(obj2);
        }
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = MutexImpl.a;
        MutexImpl mutexImpl;
        // Replace the pending op with the final state, unless another thread already did
        do {
            mutexImpl = this.mutex;
            if (atomicReferenceFieldUpdater.compareAndSet(mutexImpl, atomicOp, update)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(mutexImpl) == atomicOp);
    }

    @Override
    public final Object prepare(AtomicOp atomicOp) {
        MutexPrepareOp prepareOp = new MutexPrepareOp(atomicOp);
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = MutexImpl.a;
        MutexEmptyState unlocked = MutexKt.f;
        boolean z = false;
        // Install the prepare op only while the mutex is still unlocked
        while (true) {
            MutexImpl mutexImpl = this.mutex;
            if (atomicReferenceFieldUpdater.compareAndSet(mutexImpl, unlocked, prepareOp)) {
                z = true;
                break;
            } else if (atomicReferenceFieldUpdater.get(mutexImpl) != unlocked) {
                break;
            }
        }
        if (z) {
            prepareOp.perform(this.mutex);
            return null;
        }
        return MutexKt.a;
    }
}
