/*
 * Stand-in for Realm's io.realm.RealmQuery (Realm's native library can't run on this JVM): filters
 * a table of the in-memory store by field values (read by field name, numbers compared by value
 * whatever their width), with groups and or(), and sorts by up to two fields.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

/**
 * Unlike Realm, nothing here checks the calling thread or whether the Realm has been closed. A
 * query built on another thread, or run after close(), still reads the shared store; Realm would
 * throw IllegalStateException in both cases.
 */
public class RealmQuery<E extends RealmObject> {
    final Realm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group());
    }

    public Realm getRealm() {
        return realm;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        field(field);
        groups.peek().add(o -> same(read(o, field), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        field(field);
        groups.peek().add(o -> !same(read(o, field), value));
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        groups.peek().add(group);
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        groups.pop();
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort sort) {
        field(field);
        Comparator<E> next = (a, b) -> compare(read(a, field), read(b, field));
        next = sort == Sort.DESCENDING ? next.reversed() : next;
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public RealmQuery<E> sort(String field1, Sort sort1, String field2, Sort sort2) {
        return sort(field1, sort1).sort(field2, sort2);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, false);
    }

    /** The rows are there at once; listeners added to the results also get one call on the main looper, as when an async query completes. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, true);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Like Realm, never null: with no match the answer is an object whose isValid() is false. */
    public E findFirstAsync() {
        E first = findFirst();
        if (first != null) {
            return first;
        }
        try {
            E empty = clazz.getDeclaredConstructor().newInstance();
            empty.valid = false;
            return empty;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    List<E> run() {
        Group root = groups.peekLast();
        List<E> rows = new ArrayList<>();
        for (E row : realm.store.rows(clazz)) {
            if (row.valid && root.test(row)) {
                rows.add(row);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    /**
     * Only a field declared on the class or one of its superclasses is found. A dotted path
     * through a linked object, which Realm follows, throws IllegalArgumentException here.
     */
    private Field field(String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private Object read(Object row, String name) {
        try {
            return field(name).get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Condition {
        boolean test(Object row);
    }

    /** Conditions joined by AND, with or() starting another alternative. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        void add(Condition condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        @Override
        public boolean test(Object row) {
            for (List<Condition> all : alternatives) {
                if (all.stream().allMatch(c -> c.test(row))) {
                    return true;
                }
            }
            return false;
        }
    }
}
