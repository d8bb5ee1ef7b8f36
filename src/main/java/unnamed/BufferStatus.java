/*
 * Declares an interface of seven int constants plus accessors that return chars, ints and longs,
 * some taking an index or a byte; implementations supply every value.
 */
package unnamed;

public interface BufferStatus {

    int CONST_Q = 3;

    int CONST_U = 4;

    int CONST_I = 2;

    int CONST_S = 1;

    int CONST_F = 1;

    int CONST_C = 2;

    int CONST_P = 0;

    char statusChar2();

    char statusChar(int index);

    int statusN();

    int statusByteP(byte value);

    int statusU();

    int statusW();

    int statusC();

    int statusF(int index);

    int statusA();

    int statusByteI(byte value);

    int statusL();

    int statusX();

    long statusLongR();

    long statusLongQ(int index);

    long statusLongK();

}
