package com.obdarel.sdk.pri_mini;

import java.util.ArrayList;

/** The answers of a response. */
public class Ginkgo extends Norma {
    public ArrayList<Flat> items;

    @Override
    public void readFrom(ProtoReader reader) {
        items = reader.readList(new ObjectCreator<Flat>() {
            @Override
            public Flat create() {
                return new Flat();
            }
        }, 0);
    }
}
