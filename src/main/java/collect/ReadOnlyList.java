/*
 * Wraps a list so it can be read through the List interface but not changed through it. Each
 * method forwards to one unmodifiable view built in the constructor, so reads show the wrapped
 * list and mutators throw UnsupportedOperationException. The view is not a copy, so later changes
 * to the wrapped list, or to the array given to fromArray, stay visible here.
 */
package collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List that forwards every call to an unmodifiable view of the wrapped list.
 */
public final class ReadOnlyList<E> implements List<E>, RandomAccess {

    private final List<E> delegate;

    private ReadOnlyList(List<E> list) {
        // Wrapping once here means the mutators below need no checks of their own, because the
        // view rejects them. A null list makes this throw NullPointerException.
        delegate = Collections.unmodifiableList(list);
    }

    public static <E> ReadOnlyList<E> fromList(List<E> list) {
        return new ReadOnlyList<>(list);
    }

    public static <E> ReadOnlyList<E> fromArray(E... entries) {
        // Arrays.asList reads through to the given array, so setting an element of that array
        // later changes what get returns.
        return new ReadOnlyList<>(Arrays.asList(entries));
    }

    @Override
    public void add(int pos, E entry) {
        // The view throws UnsupportedOperationException here, and so does every add, addAll,
        // clear, remove, removeAll, retainAll and set method below.
        delegate.add(pos, entry);
    }

    @Override
    public boolean add(E entry) {
        return delegate.add(entry);
    }

    @Override
    public boolean addAll(int pos, Collection<? extends E> entries) {
        return delegate.addAll(pos, entries);
    }

    @Override
    public boolean addAll(Collection<? extends E> entries) {
        return delegate.addAll(entries);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> objects) {
        return delegate.containsAll(objects);
    }

    @Override
    public boolean equals(Object o) {
        // Compares element by element as a List, so this equals any List with the same elements in
        // the same order.
        return delegate.equals(o);
    }

    @Override
    public E get(int pos) {
        return delegate.get(pos);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        // Iterators from the view reject remove, set and add.
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int pos) {
        return delegate.listIterator(pos);
    }

    @Override
    public E remove(int pos) {
        return delegate.remove(pos);
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> objects) {
        return delegate.removeAll(objects);
    }

    @Override
    public boolean retainAll(Collection<?> objects) {
        return delegate.retainAll(objects);
    }

    @Override
    public E set(int pos, E entry) {
        return delegate.set(pos, entry);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List<E> subList(int start, int end) {
        // The sublist is also unmodifiable and backed by the wrapped list, with start inclusive
        // and end exclusive.
        return delegate.subList(start, end);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        return delegate.toArray(ts);
    }
}
