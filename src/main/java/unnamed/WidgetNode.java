/*
 * Decodes a small record from an opcode stream: unsigned-byte opcodes are read until a 0, and each
 * one sets a single field. Opcode 1 sets type from one byte through CollisionOps.decodeCp1252, 2
 * sets id from a big-endian int, 4 clears enabled, and 5 sets name from a string. Any other
 * nonzero opcode reads nothing more, so the next byte is taken as an opcode. Two static helpers
 * work on other state: resetTable clears a SlotTable, and refreshComponent forwards a script to
 * LocationUtils.
 */
package unnamed;

public class WidgetNode {
    public int id;
    /**
     * Stays '\0' until opcode 1 is read, so isSpecialType returns false for records without that
     * opcode.
     */
    char type;
    public String name;
    public boolean enabled;

    /**
     * Decoding runs until a 0 opcode, so each record in the buffer must end with one.
     */
    void decode(ByteBuffer2 buffer, int unused) {
        try {
            while(true) {
                int opcode = buffer.readUnsignedByte((byte) 77);
                if (0 == opcode) {
                    return;
                }

                this.readFieldAt(buffer, opcode, 2113508861);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zp.p(" + ')');
        }
    }

    WidgetNode() {
        try {
            // enabled starts true, and only opcode 4 changes it; no opcode sets it back to true.
            this.enabled = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zp.<init>(" + ')');
        }
    }

    /**
     * readField, readFieldAt, readEntryField and readOptionField apply the same opcode table. Only
     * readFieldAt wraps RuntimeExceptions, and it is the one that decode and readAllFields call.
     */
    void readField(ByteBuffer2 buffer, int opcode) {
        if (1 == opcode) {
            this.type = CollisionOps.decodeCp1252(buffer.readByte(-1444518957), 1444796111);
        } else if (opcode == 2) {
            this.id = buffer.readIntBE((byte) 42) * 1997261101;
        } else if (opcode == 4) {
            this.enabled = false;
        } else if (5 == opcode) {
            this.name = buffer.readString(1560878347);
        }

    }

    public boolean isSpecialType(int unused) {
        try {
            return 's' == this.type;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zp.i(" + ')');
        }
    }

    void readAllFields(ByteBuffer2 buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte) 103);
            if (0 == opcode) {
                return;
            }

            this.readFieldAt(buffer, opcode, 1993445633);
        }
    }

    void readFieldAt(ByteBuffer2 buffer, int opcode, int unused) {
        try {
            if (1 == opcode) {
                this.type = CollisionOps.decodeCp1252(buffer.readByte(604314862), 1529064367);
            } else if (opcode == 2) {
                this.id = buffer.readIntBE((byte) 35) * 1997261101;
            } else if (opcode == 4) {
                this.enabled = false;
            } else if (5 == opcode) {
                this.name = buffer.readString(1560878347);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zp.s(" + ')');
        }
    }

    void readEntryField(ByteBuffer2 buffer, int opcode) {
        if (1 == opcode) {
            this.type = CollisionOps.decodeCp1252(buffer.readByte(-737328313), -2067692532);
        } else if (opcode == 2) {
            this.id = buffer.readIntBE((byte) -94) * 1997261101;
        } else if (opcode == 4) {
            this.enabled = false;
        } else if (5 == opcode) {
            this.name = buffer.readString(1560878347);
        }
    }

    void readOptionField(ByteBuffer2 buffer, int opcode) {
        if (1 == opcode) {
            this.type = CollisionOps.decodeCp1252(buffer.readByte(725679738), 2122600663);
        } else if (opcode == 2) {
            this.id = buffer.readIntBE((byte) 17) * 1997261101;
        } else if (opcode == 4) {
            this.enabled = false;
        } else if (5 == opcode) {
            this.name = buffer.readString(1560878347);
        }
    }

    /**
     * Looks up a SlotTable by id and flag; a null result leaves nothing to do. Otherwise every
     * slot gets id -1 and count 0, which requires counts to be at least as long as ids.
     */
    static void resetTable(int id, boolean flag, int unused) {
        try {
            SlotTable table = FloatBuffer.lookupDefinition(id, flag, -371943114);
            if (table == null) {
                return;
            }

            for (int i = 0; i < table.ids.length; ++i) {
                table.ids[i] = -1;
                table.counts[i] = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zp.x(" + ')');
        }
    }

    /**
     * Passes the script and its handler to LocationUtils.queueNpcMovement; any RuntimeException
     * comes back wrapped.
     */
    static final void refreshComponent(ScriptState script, int unused) {
        try {
            LocationUtils.queueNpcMovement(script, script.handler, 1673550304);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zp.ajw(" + ')');
        }
    }
}
