// Stand-in for protobuf-nano's CodedInputByteBufferNano, under the name d_2 in this package uses: the
// input a message is merged from. d_2 only names the type.
package com.google.c.a.b.a.a.a.a;

public final class a_2 {
}
