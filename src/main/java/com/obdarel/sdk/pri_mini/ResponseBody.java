/*
 * Reads a response's answers from the list at tag 0, handing the reader a creator that makes a new
 * ResponseItem on each call.
 */
package com.obdarel.sdk.pri_mini;

import java.util.ArrayList;

/** The answers of a response. */
public class ResponseBody extends ProtoMessage {
    public ArrayList<ResponseItem> items;

    @Override
    public void readFrom(ProtoReader reader) {
        items = reader.readList(new ObjectCreator<ResponseItem>() {
            @Override
            public ResponseItem create() {
                return new ResponseItem();
            }
        }, 0);
    }
}
