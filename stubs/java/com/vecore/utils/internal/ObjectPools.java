// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): pools of reusable objects.
package com.vecore.utils.internal;

import java.util.ArrayDeque;

public class ObjectPools {

    // Keeps up to maxSize released objects; get() answers null when none is free.
    public static class ObjectPool<T> {
        private final int maxSize;
        private final ArrayDeque<T> free = new ArrayDeque<>();

        public ObjectPool(int maxSize) {
            this.maxSize = maxSize;
        }

        public synchronized T get() {
            return free.poll();
        }

        public synchronized void release(T object) {
            if (free.size() < maxSize && !free.contains(object)) {
                free.push(object);
            }
        }
    }
}
