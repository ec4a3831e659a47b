// Base of the list-response stand-ins: the response's items, wrapped.
package com.google.a.b.a.a;

import com.google.api.client.json.GenericJson;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Items<T> {
    private final List<T> items;

    <S> Items(GenericJson response, Function<S, T> wrap) {
        List<S> real = (List<S>) response.get("items");
        items = real == null ? null : real.stream().map(wrap).collect(Collectors.toList());
    }

    public List<T> a() {
        return items;
    }
}
