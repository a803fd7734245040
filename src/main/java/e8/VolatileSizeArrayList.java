package e8;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

// The list size is mirrored in the atomic value, so size() and isEmpty() read it without touching the list.
public final class VolatileSizeArrayList<T> extends AtomicInteger implements java.util.List<T>, RandomAccess {

    /**
     * Every method that changes the list must call lazySet with the new size afterwards, because size()
     * and isEmpty() read only the atomic value.
     */
    final ArrayList<T> list = new ArrayList<T>();

    /* (non-Javadoc)
     * @see java.util.List#add(int, java.lang.Object)
     */
    public void add(int index, T element) {
        list.add(index, element);
        // lazySet is an ordered store without a full fence, so another thread may see the new
        // count a little later than the list change.
        lazySet(list.size());
    }

    /* (non-Javadoc)
     * @see java.util.List#add(java.lang.Object)
     */
    public boolean add(T e) {
        boolean c = list.add(e);
        lazySet(list.size());
        return c;
    }

    /* (non-Javadoc)
     * @see java.util.List#addAll(int, java.util.Collection)
     */
    public boolean addAll(int index, Collection<? extends T> c) {
        boolean b = list.addAll(index, c);
        lazySet(list.size());
        return b;
    }

    /* (non-Javadoc)
     * @see java.util.List#addAll(java.util.Collection)
     */
    public boolean addAll(Collection<? extends T> c) {
        boolean b = list.addAll(c);
        lazySet(list.size());
        return b;
    }

    /* (non-Javadoc)
     * @see java.util.List#clear()
     */
    public void clear() {
        list.clear();
        // The list is known to be empty here, so zero is stored directly.
        lazySet(0);
    }

    /* (non-Javadoc)
     * @see java.util.List#contains(java.lang.Object)
     */
    public boolean contains(Object o) {
        return list.contains(o);
    }

    /* (non-Javadoc)
     * @see java.util.List#containsAll(java.util.Collection)
     */
    public boolean containsAll(Collection<?> c) {
        return list.containsAll(c);
    }

    /* (non-Javadoc)
     * @see java.util.List#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        // Another VolatileSizeArrayList is unwrapped so both sides compare as plain lists of elements instead of by
        // AtomicInteger identity.
        if (o instanceof VolatileSizeArrayList) {
            o = ((VolatileSizeArrayList<?>) o).list;
        }
        return list.equals(o);
    }

    /* (non-Javadoc)
     * @see java.util.List#get(int)
     */
    public T get(int index) {
        return list.get(index);
    }

    /* (non-Javadoc)
     * @see java.util.List#hashCode()
     */
    public int hashCode() {
        // Follows the list contents to stay consistent with equals, not the identity hash of
        // AtomicInteger.
        return list.hashCode();
    }

    /* (non-Javadoc)
     * @see java.util.List#indexOf(java.lang.Object)
     */
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    /* (non-Javadoc)
     * @see java.util.List#isEmpty()
     */
    public boolean isEmpty() {
        return get() == 0;
    }

    /* (non-Javadoc)
     * @see java.util.List#iterator()
     */
    public Iterator<T> iterator() {
        return list.iterator();
    }

    /* (non-Javadoc)
     * @see java.util.List#lastIndexOf(java.lang.Object)
     */
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    /* (non-Javadoc)
     * @see java.util.List#listIterator()
     */
    public ListIterator<T> listIterator() {
        return list.listIterator();
    }

    /* (non-Javadoc)
     * @see java.util.List#listIterator(int)
     */
    public ListIterator<T> listIterator(int index) {
        return list.listIterator(index);
    }

    /* (non-Javadoc)
     * @see java.util.List#remove(int)
     */
    public T remove(int index) {
        T e = list.remove(index);
        lazySet(list.size());
        return e;
    }

    /* (non-Javadoc)
     * @see java.util.List#remove(java.lang.Object)
     */
    public boolean remove(Object o) {
        // The size is re-stored even when nothing was removed. Storing an unchanged count has no
        // effect.
        boolean b = list.remove(o);
        lazySet(list.size());
        return b;
    }

    /* (non-Javadoc)
     * @see java.util.List#removeAll(java.util.Collection)
     */
    public boolean removeAll(Collection<?> c) {
        boolean b = list.removeAll(c);
        lazySet(list.size());
        return b;
    }

    /* (non-Javadoc)
     * @see java.util.List#retainAll(java.util.Collection)
     */
    public boolean retainAll(Collection<?> c) {
        boolean b = list.retainAll(c);
        lazySet(list.size());
        return b;
    }

    /* (non-Javadoc)
     * @see java.util.List#set(int, java.lang.Object)
     */
    public T set(int index, T element) {
        // Replacing an element leaves the size unchanged, so the mirrored count is not touched.
        return list.set(index, element);
    }

    /* (non-Javadoc)
     * @see java.util.List#size()
     */
    public int size() {
        // Returns the mirrored count, not list.size().
        return get();
    }

    /* (non-Javadoc)
     * @see java.util.List#subList(int, int)
     */
    public List<T> subList(int fromIndex, int toIndex) {
        return list.subList(fromIndex, toIndex);
    }

    /* (non-Javadoc)
     * @see java.util.List#toArray()
     */
    public Object[] toArray() {
        return list.toArray();
    }

    /* (non-Javadoc)
     * @see java.util.List#toArray(T[])
     */
    public <E> E[] toArray(E[] a) {
        return list.toArray(a);
    }

    public String toString() {
        return list.toString();
    }
}
