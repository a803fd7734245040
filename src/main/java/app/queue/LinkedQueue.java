/*
 * Unbounded linked queue where head always points at a sentinel node whose value has already been
 * taken. offer swaps a new node into tail and then links the old tail to it, and poll moves head
 * to the next node after taking that node's value. Producers may offer concurrently because the
 * tail swap is atomic, while poll updates head with a plain lazySet and so assumes a single
 * consumer. The constructor installs one empty node as both head and tail, so head == tail means
 * empty.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.fuseable.SimplePlainQueue;

/**
 * An unbounded linked queue. Producers atomically swap the "tail" of the linked-list and the consumer reads from the
 * "head" of the linked-list.
 */
public final class LinkedQueue<T> implements SimplePlainQueue<T> {

    private final AtomicReference<Node<T>> tail;

    private final AtomicReference<Node<T>> head;

    public LinkedQueue() {
        tail = new AtomicReference<Node<T>>();
        head = new AtomicReference<Node<T>>();
        Node<T> n = new Node<>();
        setHead(n);
        swapTail(n);
    }

    Node<T> peekHead() {
        return head.get();
    }

    Node<T> readHead() {
        return head.get();
    }

    Node<T> getTail() {
        return tail.get();
    }

    @Override
    public void clear() {
        while (poll() != null && !isEmpty())
            ;
    }

    void setHead(Node<T> node) {
        head.lazySet(node);
    }

    Node<T> swapTail(Node<T> node) {
        return tail.getAndSet(node);
    }

    @Override
    public boolean isEmpty() {
        return readHead() == getTail();
    }

    @Override
    public boolean offer(T v) {
        if (v == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        final Node<T> newTail = new Node<T>(v);

        // getAndSet gives each producer a distinct predecessor, so concurrent offers never lose a
        // node; until setNext runs, the chain is briefly unlinked, which poll waits out.
        final Node<T> oldTail = swapTail(newTail);
        oldTail.setNext(newTail);
        return true;
    }

    @Override
    public boolean offer(T v1, T v2) {
        // Not atomic: another producer's element can land between v1 and v2.
        offer(v1);
        offer(v2);
        return true;
    }

    @Override
    public T poll() {
        Node<T> head = peekHead();
        Node<T> next = head.getNext();
        if (next == null) {
            if (head == getTail()) {
                return null;
            }
            // a producer has swapped the tail but not yet linked it
            do {
                next = head.getNext();
            } while (next == null);
        }
        // The node becomes the new sentinel; takeValue clears its value so the queue no longer
        // keeps the element reachable.
        T v = next.takeValue();
        setHead(next);
        return v;
    }

    /**
     * Linked-list node; the referenced value is the next node.
     * 
     * @param <E> Node element
     */
    static final class Node<E> extends AtomicReference<Node<E>> {

        private E value;

        Node() {
        }

        Node(E value) {
            setValue(value);
        }

        public E takeValue() {
            final E temp = getValue();
            setValue(null);
            return temp;
        }

        public E getValue() {
            return value;
        }

        public Node<E> getNext() {
            return get();
        }

        public void setNext(final Node<E> node) {
            lazySet(node);
        }

        public void setValue(final E value) {
            this.value = value;
        }

    }
}
