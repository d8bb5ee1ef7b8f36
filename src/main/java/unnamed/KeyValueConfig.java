package unnamed;

/**
 * Holds a tag and a list of key/value int pairs decoded from an opcode stream. Opcode 2 sets the
 * tag, opcode 4 replaces the pairs, and opcode 0 ends the stream. The count and the tag are kept
 * as multiplied values, so every read of them has to apply the matching constant used in this
 * file.
 */
public class KeyValueConfig extends ago implements am {
   /**
    * Parallel to keys: values[i] belongs to keys[i]. It stays null until an opcode 4 entry is
    * read, so callers must check for null before indexing.
    */
   public int[] values;
   /**
    * Holds the pair count multiplied by 1238886511. Every use multiplies it by -2049018225, and
    * that product is both the array length and the loop bound. Any new read or write must keep
    * this pairing, or the length and the bound stop agreeing.
    */
   public int size;
   /**
    * Parallel to values and always replaced together with it. Both arrays are allocated from the
    * same product of size, so they always have equal length.
    */
   public int[] keys;
   /**
    * Holds the value read for opcode 2, multiplied by 819317041. Readers must apply the matching
    * constant rather than use the field directly.
    */
   public int tag;

   /**
    * Decodes one option whose opcode has already been read. Opcode 2 reads one value through as.
    * Opcode 4 reads a count through ae, then that many key/value pairs through as. Any other
    * nonzero opcode reads nothing, so its payload is left in the buffer and the caller's loop
    * reads the next byte as an opcode. The third argument is not used.
    */
   void readOption(ahc buffer, int opcode, byte opaque) {
      try {
         if(opcode == 2) {
            // The tag uses the as reader, not ae, which reads the opcode and the count. Swapping
            // them would shift everything that follows in the stream.
            this.tag = buffer.as((byte) 7) * 819317041;
         } else if(4 == opcode) {
            // A second opcode 4 discards the earlier arrays and does not merge into them. A count
            // of zero leaves empty arrays, not null ones, because 0 times any constant is 0.
            this.size = buffer.ae((byte) -58) * 1238886511;
            // If the product of the count and -2049018225 comes out negative, this allocation
            // throws NegativeArraySizeException. The catch below wraps it like any other
            // RuntimeException.
            this.keys = new int[-2049018225 * this.size];
            this.values = new int[-2049018225 * this.size];

            // Each pair is read key first, then value. The order must match the stream layout,
            // because the two reads use the same reader and cannot tell the fields apart.
            for(int index = 0; index < this.size * -2049018225; ++index) {
               this.keys[index] = buffer.as((byte) 68);
               this.values[index] = buffer.as((byte) 34);
            }
         }

      } catch (RuntimeException exception) {
         // Every RuntimeException from the buffer reads or the allocation leaves as the result of
         // ye.s, labelled "zt.s(". The original exception is passed in as the first argument.
         throw ye.s(exception, "zt.s(" + ')');
      }
   }

   /**
    * Starts with no pairs and a zero tag. Both stored fields are zero, so any decode gives 0
    * whatever constant is applied. keys and values stay null until opcode 4 is read.
    */
   KeyValueConfig() {
      super();

      try {
         this.size = 0;
         this.tag = 0;
      } catch (RuntimeException exception) {
         throw ye.s(exception, "zt.<init>(" + ')');
      }
   }

   /**
    * Reads opcode/payload entries until it reads opcode 0. The shown loop has no other exit, so a
    * stream without a terminating 0 only stops when the buffer read throws. Unlike readUntilEnd,
    * exceptions here are not wrapped.
    */
   void readAll(ahc buffer) {
      while(true) {
         int opcode = buffer.ae((byte) -25);
         // Opcode 0 is the terminator and has no payload. It is checked before dispatch, so
         // readOption never sees it.
         if(0 == opcode) {
            return;
         }

         this.readOption(buffer, opcode, (byte) 101);
      }
   }

   /**
    * Same loop as readAll, except that a RuntimeException is wrapped by ye.s with the label
    * "zt.p(". The opaque argument is not used.
    */
   void readUntilEnd(ahc buffer, int opaque) {
      try {
         while(true) {
            int opcode = buffer.ae((byte) 65);
            // Returning on 0 leaves the buffer positioned just after the terminator. Any following
            // data belongs to the caller.
            if(0 == opcode) {
               return;
            }

            this.readOption(buffer, opcode, (byte) 109);
         }
      } catch (RuntimeException exception) {
         throw ye.s(exception, "zt.p(" + ')');
      }
   }

   /**
    * Same decoding as readOption, without the try/catch. Failures reach the caller as the raw
    * RuntimeException. Changes to the opcode 2 or opcode 4 layout must be made here and in
    * readOption together.
    */
   void readOptionPlain(ahc buffer, int opcode) {
      if(opcode == 2) {
         this.tag = buffer.as((byte) 72) * 819317041;
      } else if(4 == opcode) {
         // As in readOption, the count is read with ae and stored multiplied. A later opcode 4
         // replaces both arrays completely.
         this.size = buffer.ae((byte) 14) * 1238886511;
         this.keys = new int[-2049018225 * this.size];
         this.values = new int[-2049018225 * this.size];

         // Keys and values alternate in the stream: key 0, value 0, key 1, value 1, and so on.
         for(int index = 0; index < this.size * -2049018225; ++index) {
            this.keys[index] = buffer.as((byte) 81);
            this.values[index] = buffer.as((byte) 81);
         }
      }

   }

   /**
    * Looks for the first listed entry whose cg equals name, ignoring case, and that passes the
    * flag test. On a match it sends one packet and calls na.ki. If nothing matches, it posts a
    * message ending in the name. The method does nothing at all unless client.oo_2 is true and the
    * decoded zr.oc has bit 8 or bit 16 set.
    */
   public static void notifyByName(String name, byte opaque) {
      try {
         // 24 is 16 | 8. If zr.oc decodes to, say, 4, neither bit is set, and the method returns
         // without scanning and without the not-found message.
         if(client.oo_2 && (zr.oc * -470893827 & 24) != 0) {
            boolean found = false;
            // count is the decoded ac.u and bounds the walk over ac.n. It must not exceed
            // ac.n.length, or the index read throws, and the catch wraps that.
            int count = -886946081 * ac.u;
            int[] indices = ac.n;

            for(int index = 0; index < count; ++index) {
               // Each index from ac.n must refer to a non-null entry of client.nf_2. A null entry
               // would throw on player.cg.
               akn player = client.nf_2[indices[index]];
               // the local entry only matches when flag 16 is set; any entry matches when flag 8 is set
               if(player.cg != null && player.cg.equalsIgnoreCase(name) && (player == ea.nc && (-470893827 * zr.oc & 16) != 0 || 0 != (-470893827 * zr.oc & 8))) {
                  // The packet fields are written in a fixed order: be(0), the decoded
                  // client.ok_2, the decoded adl.oa, the decoded client.oe, and last the slot
                  // index taken from ac.n. The receiver depends on this order, so fields must not
                  // be reordered or skipped.
                  agw packet = qt.s(lx.cz, client.iz.c, (byte) 96);
                  packet.c.be(0, -309713782);
                  packet.c.bf(client.ok_2 * 1377212341, (byte) -101);
                  packet.c.ck(adl.oa * 638029347, (byte) 105);
                  packet.c.bg(714698331 * client.oe, 694181537);
                  // This writes the position in client.nf_2 taken from ac.n, not the loop counter
                  // and not the player object.
                  packet.c.f(indices[index], 12660125);
                  client.iz.i(packet, (byte) -95);
                  // Uses only the first elements of the matched entry's bz and br arrays. Both
                  // arrays must hold at least one element.
                  na.ki(player.bz[0], player.br[0], 479646076);
                  found = true;
                  // Only the first match gets a packet. Later entries with the same name, in any
                  // letter case, are ignored.
                  break;
               }
            }

            // Also reached when name is null, because equalsIgnoreCase(null) returns false. In
            // that case the message ends with the text "null".
            if(!found) {
               // The name is appended directly after the looked-up text with no separator. Type 4
               // and the other arguments are passed to sa.i as written.
               sa.i(4, yy.df.p(ab.bg, (byte) 97) + name, -1020754855);
            }

            if(client.oo_2) {
               wd.lf((byte) -52);
            }

         }
      } catch (RuntimeException exception) {
         throw ye.s(exception, "zt.lm(" + ')');
      }
   }

   /**
    * Returns the text for an option slot of a component, or null. It returns null early when
    * client.nt(component).s(optionIndex) is false and fx is null. Otherwise it prefers a non-blank
    * dm entry. If there is none, it returns "Hidden-" plus the index when client.pk is set, and
    * null when it is not.
    */
   static String getLabel(ComponentFrame component, int optionIndex, int opaque) {
      try {
         // Both tests must fail to return null. A non-null fx alone is enough to fall through to
         // the label lookup.
         if(!client.nt(component).s(optionIndex, -757173898) && null == component.fx) {
            return null;
         } else if(null != component.dm && component.dm.length > optionIndex && null != component.dm[optionIndex] && component.dm[optionIndex].trim().length() != 0) {
            // Whitespace-only entries are treated as absent because of the trim test. An entry
            // such as "  " falls through to the Hidden- label or to null.
            return component.dm[optionIndex];
         } else {
            // The generated label uses the raw index. Option slot 0 becomes "Hidden-0".
            return client.pk?"Hidden-" + optionIndex:null;
         }
      } catch (RuntimeException exception) {
         throw ye.s(exception, "zt.br(" + ')');
      }
   }

   // runs the handler registered for the instruction's opcode
   static final void dispatch(pi instruction, vc state, int opaque) throws ajd, ajz {
      try {
         // The opcode is instruction.arr multiplied by 601565101. Handled values are 0 through
         // 1147, except 282, 331, 824, 922 and 1058, which have no case and reach the default.
         // Every handler receives the same state object. The trailing numeric argument differs per
         // call and is passed exactly as written.
         switch(instruction.arr * 601565101) {
         case 0:
            kv.arz(state, (byte) 0);
            break;
         case 1:
            nm.kx(state, -1999989588);
            break;
         case 2:
            sf.sv(state, 1167594869);
            break;
         case 3:
            uk.any(state, (byte) 65);
            break;
         case 4:
            cq.zr(state, 768319555);
            break;
         case 5:
            cb.zm(state, 1838487276);
            break;
         case 6:
            acs.g(state, (byte) 69);
            break;
         case 7:
            dc.aho(state, -98763047);
            break;
         case 8:
            rc.ajd(state, 532236537);
            break;
         case 9:
            se.qk(state, (byte) 56);
            break;
         case 10:
            ae.ase(state, (byte) 1);
            break;
         case 11:
            gl.aor(state, -886946081);
            break;
         case 12:
            na.atn(state, (byte) 17);
            break;
         case 13:
            qd.akr(state, -1169517568);
            break;
         case 14:
            gr.avo(state, (byte) 33);
            break;
         case 15:
            oz.uk(state, -320715390);
            break;
         case 16:
            su.ra(state, (short) 3544);
            break;
         case 17:
            fs.agi(state, 1952623760);
            break;
         case 18:
            ob.apo(state, 1105786723);
            break;
         case 19:
            cn.agj(state, 211644168);
            break;
         case 20:
            qk.bt(state, -827046004);
            break;
         case 21:
            we.ak(state, (short) 3314);
            break;
         case 22:
            q.atb(state, -500330367);
            break;
         case 23:
            ln.dy(state, (byte) 1);
            break;
         case 24:
            pq.hn(state, 462075890);
            break;
         case 25:
            sb.akk(state, -1022778747);
            break;
         case 26:
            fi.amn(state, 102893463);
            break;
         case 27:
            vf.gg(state, -1098023218);
            break;
         case 28:
            cv.aix(state, -1933102623);
            break;
         case 29:
            i.rc(state, -2096175608);
            break;
         case 30:
            dp.aul(state, -1697214258);
            break;
         case 31:
            ui.mj(state, (byte) 19);
            break;
         case 32:
            jk.ad(state, -1997593759);
            break;
         case 33:
            ef.vx(state, -1484192315);
            break;
         case 34:
            vk.qr(state, 2065538299);
            break;
         case 35:
            mc.hd(state, -1726201470);
            break;
         case 36:
            na.auj(state, 2123518592);
            break;
         case 37:
            ds.aad(state, 1739325647);
            break;
         case 38:
            vk.avb(state, 462845897);
            break;
         case 39:
            px.cj(state, (byte) 7);
            break;
         case 40:
            an.ez(state, 1474598256);
            break;
         case 41:
            qk.aod(state, (byte) 48);
            break;
         case 42:
            us.ne(state, -763676591);
            break;
         case 43:
            rh.qg(state, (byte) -77);
            break;
         case 44:
            kv.amd(state, -1908313114);
            break;
         case 45:
            ag.rx(state, 1273445084);
            break;
         case 46:
            kd.asf(state, 482567254);
            break;
         case 47:
            hu.us(state, -503890742);
            break;
         case 48:
            u.ja(state, -145925876);
            break;
         case 49:
            kz.oq(state, 444242683);
            break;
         case 50:
            vv.alg(state, -1124292189);
            break;
         case 51:
            ada.rv(state, -807461455);
            break;
         case 52:
            ay.um(state, (byte) 115);
            break;
         case 53:
            hu.ars(state, -689099753);
            break;
         case 54:
            gh.ana(state, 465154743);
            break;
         case 55:
            uj.ym(state, -59384920);
            break;
         case 56:
            kr.aht(state, (byte) 0);
            break;
         case 57:
            up.ano(state, 1490527396);
            break;
         case 58:
            oq.akj(state, (byte) 75);
            break;
         case 59:
            fd.ass(state, 16711935);
            break;
         case 60:
            pu.pg(state, -1120175855);
            break;
         case 61:
            gi.ly(state, (byte) 0);
            break;
         case 62:
            rq.ajl(state, 1939684466);
            break;
         case 63:
            c.ed(state, 248939235);
            break;
         case 64:
            gi.wk(state, -610045972);
            break;
         case 65:
            se.aot(state, (byte) -42);
            break;
         case 66:
            od.aha(state, (short) 557);
            break;
         case 67:
            sb.aui(state, 1253827559);
            break;
         case 68:
            kv.aqm(state, 1509944035);
            break;
         case 69:
            hq.ba(state, 2125897231);
            break;
         case 70:
            // Opcode 70 shares abw.bp with opcode 185. The only difference is the leading boolean,
            // which is true here and false there.
            abw.bp(true, state, -2081166117);
            break;
         case 71:
            po.bz(state, (byte) 1);
            break;
         case 72:
            ob.apm(state, (byte) 14);
            break;
         case 73:
            xe.ka(state, 505756408);
            break;
         case 74:
            rf.aau(state, -1986262310);
            break;
         case 75:
            aiu.alv(state, (byte) -15);
            break;
         case 76:
            ad.akd(state, -14640450);
            break;
         case 77:
            nm.hi(state, -1742839905);
            break;
         case 78:
            nv.ajq(state, -1976635642);
            break;
         case 79:
            tg.ajg(state, 16777215);
            break;
         case 80:
            amm.ha(state, -527216520);
            break;
         case 81:
            dn.yb(state, -2138675072);
            break;
         case 82:
            amy.zs(state, 1341065149);
            break;
         case 83:
            tg.zg(state, 435638548);
            break;
         case 84:
            gx.wp(state, (byte) 0);
            break;
         case 85:
            qb.aky(state, (byte) 0);
            break;
         case 86:
            ac.aqe(state, -1373960444);
            break;
         case 87:
            tg.sk(state, (byte) 112);
            break;
         case 88:
            rm.o(state, 1760629039);
            break;
         case 89:
            qx.xq(state, (byte) -19);
            break;
         case 90:
            ff.avi(state, -676591885);
            break;
         case 91:
            hp.mb(state, (byte) -27);
            break;
         case 92:
            sb.ij(state, 894464619);
            break;
         case 93:
            ww.aq(state, 65535);
            break;
         case 94:
            lz.uo(state, -1717210235);
            break;
         case 95:
            lj.xr(state, -1992323790);
            break;
         case 96:
            fp.anp(state, (byte) -1);
            break;
         case 97:
            nb.aqw(state, (byte) 24);
            break;
         case 98:
            ql.alx(state, -989955726);
            break;
         case 99:
            lj.rm(state, (short) -7408);
            break;
         case 100:
            pf.abf(state, -1082667487);
            break;
         case 101:
            go.si(state, -117357492);
            break;
         case 102:
            qx.aur(state, -2125625280);
            break;
         case 103:
            lw.wj(state, -16777216);
            break;
         case 104:
            au.adn(state, 1580704456);
            break;
         case 105:
            es.aaw(state, -1377716392);
            break;
         case 106:
            hs.az(state, -1756842367);
            break;
         case 107:
            ey.ci(state, (byte) 9);
            break;
         case 108:
            abp.alr(state, (byte) 103);
            break;
         case 109:
            t.avg(state, -369695400);
            break;
         case 110:
            ags.zk(state, (byte) -63);
            break;
         case 111:
            alv.yd(state, 1112668639);
            break;
         case 112:
            ui.vb(state, 827821896);
            break;
         case 113:
            h.yv(state, -2111247823);
            break;
         case 114:
            yx.are(state, -1272808352);
            break;
         case 115:
            fz.yu(state, (byte) 4);
            break;
         case 116:
            qx.ajn(state, (byte) -81);
            break;
         case 117:
            ale.ui(state, (byte) 0);
            break;
         case 118:
            nd.aci(state, -1087553048);
            break;
         case 119:
            rf.alk(state, (byte) 52);
            break;
         case 120:
            ta.uw(state, 1248449486);
            break;
         case 121:
            tb.asb(state, -368538792);
            break;
         case 122:
            dp.aoe(state, (byte) -65);
            break;
         case 123:
            aw.wc(state, (byte) -54);
            break;
         case 124:
            nr.apa(state, 155156822);
            break;
         case 125:
            pi.kd(state, (byte) -46);
            break;
         case 126:
            i.aqf(state, (byte) 55);
            break;
         case 127:
            ac.by(state, 1592346929);
            break;
         case 128:
            aw.aml(state, (byte) -102);
            break;
         case 129:
            ta.aer(state, (byte) -55);
            break;
         case 130:
            sj.lm(state, 1339951229);
            break;
         case 131:
            rw.avh(state, 1593970653);
            break;
         case 132:
            rm.acv(state, (byte) -88);
            break;
         case 133:
            alv.and(state, -124211301);
            break;
         case 134:
            aid.ek(state, 637593098);
            break;
         case 135:
            kx.ani(state, -1870496241);
            break;
         case 136:
            rw.dd(state, -727435452);
            break;
         case 137:
            qc.acb(state, (byte) -67);
            break;
         case 138:
            alh.aru(state, -1332429335);
            break;
         case 139:
            nw.abt(state, 349859023);
            break;
         case 140:
            ax.fg(state, (byte) -80);
            break;
         case 141:
            aky.xw(state, (byte) 1);
            break;
         case 142:
            ax.th(state, 1579413443);
            break;
         case 143:
            ki.zf(state, 440357600);
            break;
         case 144:
            ez.agm(state, -510183557);
            break;
         case 145:
            agj.he(state, -1179883993);
            break;
         case 146:
            qd.nx(state, 1651265375);
            break;
         case 147:
            xb.api(state, 1236391412);
            break;
         case 148:
            op.un(state, -1379647477);
            break;
         case 149:
            akv.aoy(state, (byte) 35);
            break;
         case 150:
            xw.qs(state, (byte) 0);
            break;
         case 151:
            aw.aiu(state, -1893881853);
            break;
         case 152:
            ph.adt(state, -695239008);
            break;
         case 153:
            kh.afm(state, 156124146);
            break;
         case 154:
            cn.r(state, 680159044);
            break;
         case 155:
            vh.mq(state, 236058299);
            break;
         case 156:
            // Opcode 156 shares pg.be with opcode 300. It passes false here and true there, with
            // the same trailing arguments.
            pg.be(false, state, (byte) 0);
            break;
         case 157:
            up.yl(state, (byte) -48);
            break;
         case 158:
            ms.ajy(state, 1426435922);
            break;
         case 159:
            gj.za(state, 969223288);
            break;
         case 160:
            v.ta(state, -895308768);
            break;
         case 161:
            tg.afu(state, -1911711629);
            break;
         case 162:
            tb.agy(state, 823506232);
            break;
         case 163:
            sp.aah(state, -525589957);
            break;
         case 164:
            rb.aaq(state, 1884384581);
            break;
         case 165:
            nv.ub(state, (byte) 13);
            break;
         case 166:
            cq.xl(state, 176578407);
            break;
         case 167:
            fi.tf(state, (byte) -23);
            break;
         case 168:
            oa.zv(state, (short) -32768);
            break;
         case 169:
            lh.mt(state, 1748476513);
            break;
         case 170:
            d.aop(state, -1365427328);
            break;
         case 171:
            ak.apw(state, 2096133468);
            break;
         case 172:
            dt.adg(state, -868353931);
            break;
         case 173:
            go.auk(state, -536355715);
            break;
         case 174:
            hm.apn(state, -2072754819);
            break;
         case 175:
            l.gy(state, 933606042);
            break;
         case 176:
            gt.p(state, 1157553839);
            break;
         case 177:
            dq.sc(state, (byte) -50);
            break;
         case 178:
            oy.asq(state, -1511703865);
            break;
         case 179:
            lx.agt(state, (byte) 54);
            break;
         case 180:
            ahg.rz(state, (byte) -43);
            break;
         case 181:
            an.ov(state, -2029665724);
            break;
         case 182:
            aw.afj(state, -1414035763);
            break;
         case 183:
            aai.xj(state, (byte) 30);
            break;
         case 184:
            dt.akp(state, (byte) -50);
            break;
         case 185:
            // Opcode 185 is the false variant of the abw.bp call used by opcode 70.
            abw.bp(false, state, -2059757623);
            break;
         case 186:
            hl.ack(state, (byte) 92);
            break;
         case 187:
            nh.aus(state, -1310890053);
            break;
         case 188:
            uh.acd(state, (short) -12337);
            break;
         case 189:
            rg.nb(state, 49187955);
            break;
         case 190:
            kh.afh(state, (byte) 1);
            break;
         case 191:
            ahn.arw(state, -2918616);
            break;
         case 192:
            ap.ahk(state, -845437436);
            break;
         case 193:
            ag.anj(state, -2045200159);
            break;
         case 194:
            ajd.rw(state, (byte) -89);
            break;
         case 195:
            rp.ajm(state, -1400059291);
            break;
         case 196:
            ev.zl(state, -261460330);
            break;
         case 197:
            agt.adm(state, (byte) 39);
            break;
         case 198:
            cu.ou(state, 808639175);
            break;
         case 199:
            ax.wb(state, 1012006159);
            break;
         case 200:
            xj.tj(state, -2091303576);
            break;
         case 201:
            tx.adr(state, 1958457116);
            break;
         case 202:
            adv.dg(state, 450201558);
            break;
         case 203:
            gt.tw(state, -301702712);
            break;
         case 204:
            qg.ge(state, (byte) 16);
            break;
         case 205:
            cz.ue(state, -1176000241);
            break;
         case 206:
            lz.ago(state, (short) -22991);
            break;
         case 207:
            v.pj(state, -1814487340);
            break;
         case 208:
            mc.vg(state, -411084360);
            break;
         case 209:
            ade.t(state, -115732040);
            break;
         case 210:
            pq.k(state, (byte) -45);
            break;
         case 211:
            nl.qf(state, 696091190);
            break;
         case 212:
            ago.jv(state, 1631238766);
            break;
         case 213:
            g.e(state, (byte) -89);
            break;
         case 214:
            wa.xk(state, 486976589);
            break;
         case 215:
            r.ads(state, -480316737);
            break;
         case 216:
            sd.acx(state, (short) 1024);
            break;
         case 217:
            rv.abb(state, (byte) -92);
            break;
         case 218:
            no.alw(state, -1778542631);
            break;
         case 219:
            afc.ats(state, (byte) 57);
            break;
         case 220:
            nv.aqk(state, -322969590);
            break;
         case 221:
            gp.ap(state, -1945015199);
            break;
         case 222:
            eu.aov(state, 1941632013);
            break;
         case 223:
            en.aqx(state, (byte) -120);
            break;
         case 224:
            wf.aff(state, (byte) 1);
            break;
         case 225:
            gv.yf(state, 2037399292);
            break;
         case 226:
            hr.ajv(state, (byte) -18);
            break;
         case 227:
            iv.acr(state, 1486023106);
            break;
         case 228:
            kr.bn(state, (byte) 0);
            break;
         case 229:
            sw.apf(state, -565830271);
            break;
         case 230:
            kq.rp(state, -1713249881);
            break;
         case 231:
            acm.abr(state, 1067229942);
            break;
         case 232:
            i.aap(state, -1951832677);
            break;
         case 233:
            tx.zt(state, -1938371217);
            break;
         case 234:
            cw.cm(state, (byte) -49);
            break;
         case 235:
            lq.aii(state, -35274801);
            break;
         case 236:
            ru.ary(state, -1351611);
            break;
         case 237:
            ln.bi(state, (byte) -93);
            break;
         case 238:
            fg.am(state, (byte) 72);
            break;
         case 239:
            yn.bh(state, -1405577653);
            break;
         case 240:
            qh.amb(state, (byte) 1);
            break;
         case 241:
            lw.asn(state, (byte) 116);
            break;
         case 242:
            ne.kc(state, (short) -4096);
            break;
         case 243:
            sx.py(state, 1748942410);
            break;
         case 244:
            bj.alz(state, 1741507098);
            break;
         case 245:
            mc.sh(state, -391826786);
            break;
         case 246:
            xs.ahw(state, -1002966156);
            break;
         case 247:
            eg.abg(state, (byte) -45);
            break;
         case 248:
            ui.agn(state, (byte) 21);
            break;
         case 249:
            aet.hq(state, (short) 6717);
            break;
         case 250:
            qg.w(state, 587159304);
            break;
         case 251:
            y.wr(state, 2139391329);
            break;
         case 252:
            ku.ro(state, 1679519274);
            break;
         case 253:
            ps.ari(state, -381834230);
            break;
         case 254:
            ex.kk(state, (byte) 1);
            break;
         case 255:
            x.atw(state, (byte) 65);
            break;
         case 256:
            eg.st(state, -1831584286);
            break;
         case 257:
            lq.x(state, 1634344921);
            break;
         case 258:
            an.zu(state, (byte) 17);
            break;
         case 259:
            kd.eb(state, 2127699133);
            break;
         case 260:
            fy.or(state, -1715796580);
            break;
         case 261:
            lr.adh(state, 1993995632);
            break;
         case 262:
            gy.td(state, -1177462057);
            break;
         case 263:
            ow.asj(state, -569256731);
            break;
         case 264:
            sj.zb(state, -2117400237);
            break;
         case 265:
            ee.act(state, (byte) 8);
            break;
         case 266:
            eb.akq(state, -649549620);
            break;
         case 267:
            po.asc(state, (byte) -90);
            break;
         case 268:
            kv.abl(state, (short) -22314);
            break;
         case 269:
            gy.auz(state, -1565186064);
            break;
         case 270:
            ep.aoq(state, -1745824589);
            break;
         case 271:
            el.asm(state, 2124110041);
            break;
         case 272:
            nz.aeu(state, (byte) -109);
            break;
         case 273:
            v.aql(state, 2061250044);
            break;
         case 274:
            lm.aux(state, (byte) -116);
            break;
         case 275:
            hw.atq(state, -16777216);
            break;
         case 276:
            tj.aiz(state, -604086873);
            break;
         case 277:
            es.ahv(state, -1845558583);
            break;
         case 278:
            // Opcode 278 is handled by a static method on client itself, not on a separate handler
            // class.
            client.fl(state, (byte) -90);
            break;
         case 279:
            y.akb(state, -2076176481);
            break;
         case 280:
            qg.ht(state, -634767209);
            break;
         case 281:
            ds.cs(state, 38244440);
            break;
         case 283:
            gj.mn(state, (byte) -68);
            break;
         case 284:
            ComponentFrame.ali(state, 1960689782);
            break;
         case 285:
            hk.atm(state, 1435577232);
            break;
         case 286:
            hl.ale(state, 631589713);
            break;
         case 287:
            afc.acs(state, (byte) -42);
            break;
         case 288:
            nn.anw(state, (byte) 60);
            break;
         case 289:
            kx.ahy(state, (byte) -42);
            break;
         case 290:
            ajq.aaz(state, 425820312);
            break;
         case 291:
            fg.adw(state, 458205058);
            break;
         case 292:
            jw.abk(state, -1004034805);
            break;
         case 293:
            ab.tz(state, 393535011);
            break;
         case 294:
            em.akl(state, 206262063);
            break;
         case 295:
            hm.sq(state, -1203580520);
            break;
         case 296:
            fs.ama(state, -2068312948);
            break;
         case 297:
            qe.bg(state, (byte) 48);
            break;
         case 298:
            ag.afd(state, -1497265315);
            break;
         case 299:
            nj.asw(state, (short) -9999);
            break;
         case 300:
            // Opcode 300 is the true variant of the pg.be call used by opcode 156.
            pg.be(true, state, (byte) 0);
            break;
         case 301:
            os.ady(state, 895309725);
            break;
         case 302:
            ah.xe(state, (byte) 0);
            break;
         case 303:
            y.n(state, -1831851584);
            break;
         case 304:
            mz.aik(state, -655220142);
            break;
         case 305:
            op.arj(state, -1435463903);
            break;
         case 306:
            ez.adj(state, 2135826780);
            break;
         case 307:
            hu.wn(state, (byte) 0);
            break;
         case 308:
            ar.tg(state, (byte) 2);
            break;
         case 309:
            cz.att(state, -438496823);
            break;
         case 310:
            fn.amt(state, (byte) 3);
            break;
         case 311:
            ra.amx(state, (byte) 115);
            break;
         case 312:
            mw.ajj(state, (byte) 48);
            break;
         case 313:
            ek.j(state, -231755965);
            break;
         case 314:
            gd.f(state, (short) 16596);
            break;
         case 315:
            ee.lp(state, (byte) 41);
            break;
         case 316:
            amp.aef(state, -2052845418);
            break;
         case 317:
            nw.avs(state, -1247101429);
            break;
         case 318:
            gt.id(state, (byte) 1);
            break;
         case 319:
            gn.abc(state, -1838794541);
            break;
         case 320:
            gh.ada(state, 1401381351);
            break;
         case 321:
            mg.anz(state, -1753989379);
            break;
         case 322:
            cf.wg(state, 1896968222);
            break;
         case 323:
            oo.auc(state, 1849712705);
            break;
         case 324:
            tf.vr(state, -1112692636);
            break;
         case 325:
            mr.arh(state, 65280);
            break;
         case 326:
            ep.yy(state, 1552920479);
            break;
         case 327:
            hx.xi(state, 677474330);
            break;
         case 328:
            od.adv(state, (byte) -64);
            break;
         case 329:
            gk.zp(state, 1613006709);
            break;
         case 330:
            fl.fk(state, 2087111182);
            break;
         case 332:
            rc.aiq(state, (byte) 15);
            break;
         case 333:
            tj.jo(state, (byte) 23);
            break;
         case 334:
            ez.anh(state, -364536786);
            break;
         case 335:
            us.eu(state, (short) 21544);
            break;
         case 336:
            qi.afb(state, 492469952);
            break;
         case 337:
            sw.jy(state, 1529596678);
            break;
         case 338:
            dn.ait(state, (byte) 93);
            break;
         case 339:
            uc.atv(state, (byte) 22);
            break;
         case 340:
            cp.agc(state, (byte) -53);
            break;
         case 341:
            fn.akh(state, 1880428190);
            break;
         case 342:
            u.zj(state, (byte) 0);
            break;
         case 343:
            jn.tr(state, 1244339642);
            break;
         case 344:
            cw.aex(state, -1014979578);
            break;
         case 345:
            nb.apt(state, (byte) 1);
            break;
         case 346:
            k.atx(state, (byte) 126);
            break;
         case 347:
            ay.abs(state, -1069496368);
            break;
         case 348:
            us.aet(state, (byte) 123);
            break;
         case 349:
            uh.amz(state, (short) 256);
            break;
         case 350:
            gd.wu(state, 65535);
            break;
         case 351:
            s.aia(state, 1755760430);
            break;
         case 352:
            kx.xn(state, -642218082);
            break;
         case 353:
            fd.ail(state, 1385303877);
            break;
         case 354:
            ku.hb(state, -631813289);
            break;
         case 355:
            tj.hp(state, (byte) 1);
            break;
         case 356:
            qt.aas(state, -605082677);
            break;
         case 357:
            rb.agg(state, -297823063);
            break;
         case 358:
            mm.atz(state, 467030630);
            break;
         case 359:
            ap.vj(state, -1753232882);
            break;
         case 360:
            ga.adk(state, (byte) 0);
            break;
         case 361:
            no.aev(state, (byte) -124);
            break;
         case 362:
            al.ca(state, -519838112);
            break;
         case 363:
            uz.kj(state, 673237145);
            break;
         case 364:
            kv.lh(state, -1080777522);
            break;
         case 365:
            qd.fj(state, -181724937);
            break;
         case 366:
            ng.agd(state, 2040761878);
            break;
         case 367:
            abw.ah(state, (byte) 21);
            break;
         case 368:
            fg.afk(state, (byte) 61);
            break;
         case 369:
            ez.lt(state, -877450686);
            break;
         case 370:
            ir.ahc(state, -928607552);
            break;
         case 371:
            ir.lr(state, 990978263);
            break;
         case 372:
            ok.ath(state, (byte) 8);
            break;
         case 373:
            amp.afe(state, 140895428);
            break;
         case 374:
            ku.apv(state, (byte) 51);
            break;
         case 375:
            aep.jw(state, -500937787);
            break;
         case 376:
            ahe.tt(state, (byte) 1);
            break;
         case 377:
            ea.ard(state, 545021505);
            break;
         case 378:
            client.ajh(state, (byte) 76);
            break;
         case 379:
            e.apj(state, (byte) 1);
            break;
         case 380:
            fc.amp(state, 1623266172);
            break;
         case 381:
            mg.zx(state, (byte) 1);
            break;
         case 382:
            rv.wl(state, (byte) 34);
            break;
         case 383:
            ss.agb(state, 1822875942);
            break;
         case 384:
            ul.xp(state, 1591745834);
            break;
         case 385:
            nm.eh(state, (byte) 0);
            break;
         case 386:
            fc.aol(state, 65280);
            break;
         case 387:
            akn.rt(state, 951469132);
            break;
         case 388:
            rp.aqu(state, (byte) -86);
            break;
         case 389:
            ei.aqz(state, (byte) 3);
            break;
         case 390:
            ail.hs(state, -1639036824);
            break;
         case 391:
            ap.jn(state, 1311220231);
            break;
         case 392:
            ee.aae(state, 212460289);
            break;
         case 393:
            pj.sw(state, -1510930827);
            break;
         case 394:
            xj.df(state, (byte) 50);
            break;
         case 395:
            qx.wy(state, 556123136);
            break;
         case 396:
            rc.dn(state, 509504564);
            break;
         case 397:
            sn.pa(state, (byte) 1);
            break;
         case 398:
            el.ame(state, -1415059913);
            break;
         case 399:
            uk.abe(state, (byte) 47);
            break;
         case 400:
            gx.avd(state, -1735079119);
            break;
         case 401:
            fq.acg(state, -762335939);
            break;
         case 402:
            qx.su(state, -2079678181);
            break;
         case 403:
            pj.vy(state, (short) 29746);
            break;
         case 404:
            vh.sd(state, 2141067738);
            break;
         case 405:
            db.ua(state, 2004568188);
            break;
         case 406:
            cq.aja(state, -1207482964);
            break;
         case 407:
            kn.aj(state, -424673241);
            break;
         case 408:
            w.acm(state, (short) 10750);
            break;
         case 409:
            ua.abd(state, -1190359099);
            break;
         case 410:
            kj.atd(state, 393421320);
            break;
         case 411:
            acd.aug(state, (short) 1586);
            break;
         case 412:
            cs.de(state, -129418455);
            break;
         case 413:
            ad.vl(state, 1724212091);
            break;
         case 414:
            ub.cq(state, 444500228);
            break;
         case 415:
            hz.ps(state, (byte) 91);
            break;
         case 416:
            ag.vk(state, 210474883);
            break;
         case 417:
            gi.hw(state, -2104672470);
            break;
         case 418:
            u.cc(state, 1776087239);
            break;
         case 419:
            kg.aiv(state, -1137221293);
            break;
         case 420:
            kk.ks(state, 1112690665);
            break;
         case 421:
            kd.fm(state, 1673109596);
            break;
         case 422:
            k.cv(state, (byte) 126);
            break;
         case 423:
            rw.nz(state, -1546365383);
            break;
         case 424:
            ti.nu(state, (byte) 1);
            break;
         case 425:
            ho.ajb(state, -734913334);
            break;
         case 426:
            tw.afy(state, 1316719413);
            break;
         case 427:
            mz.abi(state, -1983972617);
            break;
         case 428:
            pd.ams(state, (byte) -59);
            break;
         case 429:
            gk.aal(state, 732983717);
            break;
         case 430:
            nw.rj(state, 1805139663);
            break;
         case 431:
            et.aam(state, -1646196200);
            break;
         case 432:
            qc.wh(state, 1128880382);
            break;
         case 433:
            ain.akv(state, -1195925867);
            break;
         case 434:
            fe.np(state, -1359210555);
            break;
         case 435:
            up.aom(state, (byte) -34);
            break;
         case 436:
            nh.rn(state, 2083253562);
            break;
         case 437:
            add.ts(state, 226465916);
            break;
         case 438:
            xx.pw(state, -39304109);
            break;
         case 439:
            amc.ace(state, (byte) -55);
            break;
         case 440:
            vg.afv(state, -461496741);
            break;
         case 441:
            mz.agv(state, 341876876);
            break;
         case 442:
            qn.aab(state, 1044251833);
            break;
         case 443:
            ot.m(state, -1423099738);
            break;
         case 444:
            kj.kl(state, (byte) 35);
            break;
         case 445:
            pq.akw(state, -1815966076);
            break;
         case 446:
            ae.ld(state, -512427599);
            break;
         case 447:
            do_.xa(state, (byte) -21);
            break;
         case 448:
            fz.rq(state, 1632982465);
            break;
         case 449:
            uw.tc(state, (byte) 12);
            break;
         case 450:
            pk.nn(state, (byte) 43);
            break;
         case 451:
            kz.apk(state, -1608364683);
            break;
         case 452:
            ace.ux(state, -241575139);
            break;
         case 453:
            db.ags(state, -887435724);
            break;
         case 454:
            ob.aua(state, 721042258);
            break;
         case 455:
            ue.alh(state, 427576945);
            break;
         case 456:
            lh.acp(state, -178149845);
            break;
         case 457:
            tn.aaf(state, (byte) -100);
            break;
         case 458:
            dl.ael(state, 1661462710);
            break;
         case 459:
            add.hg(state, -1469362107);
            break;
         case 460:
            op.aju(state, (byte) 56);
            break;
         case 461:
            xu.anl(state, -2010153509);
            break;
         case 462:
            dt.nc(state, -937217573);
            break;
         case 463:
            kj.agu(state, -508171283);
            break;
         case 464:
            lq.ach(state, (byte) -48);
            break;
         case 465:
            em.aen(state, -1549799687);
            break;
         case 466:
            j.dq(state, -455341532);
            break;
         case 467:
            rr.alu(state, (short) 18016);
            break;
         case 468:
            ac.afp(state, 1855660307);
            break;
         case 469:
            fd.acf(state, (byte) -25);
            break;
         case 470:
            vi.ahx(state, 2013365191);
            break;
         case 471:
            tk.aqn(state, (byte) 85);
            break;
         case 472:
            uo.asy(state, 2033784490);
            break;
         case 473:
            dn.iu(state, 1215275631);
            break;
         case 474:
            rx.aba(state, 2007229495);
            break;
         case 475:
            qu.apb(state, (byte) 1);
            break;
         case 476:
            sl.bu(state, (short) -7011);
            break;
         case 477:
            no.of(state, (byte) 99);
            break;
         case 478:
            ey.bb(state, (byte) 41);
            break;
         case 479:
            gf.avm(state, (byte) 0);
            break;
         case 480:
            xl.aln(state, 2129378512);
            break;
         case 481:
            ul.uq(state, -1290224660);
            break;
         case 482:
            gc.rl(state, 287712927);
            break;
         case 483:
            nn.aly(state, -1645967465);
            break;
         case 484:
            vz.ww(state, 1995790541);
            break;
         case 485:
            mn.ake(state, (byte) 29);
            break;
         case 486:
            kk.ald(state, (short) 128);
            break;
         case 487:
            rf.aty(state, 2050868887);
            break;
         case 488:
            nh.iy(state, 583345278);
            break;
         case 489:
            vr.avz(state, 797800148);
            break;
         case 490:
            oq.vp(state, 598327310);
            break;
         case 491:
            rc.aub(state, (byte) 0);
            break;
         case 492:
            tv.pd(state, -1401819716);
            break;
         case 493:
            fb.al(state, (short) 16396);
            break;
         case 494:
            ph.amy(state, -1830783508);
            break;
         case 495:
            sl.amw(state, -268568497);
            break;
         case 496:
            gk.se(state, 1290644730);
            break;
         case 497:
            cs.my(state, (byte) -74);
            break;
         case 498:
            ky.als(state, (short) 15561);
            break;
         case 499:
            st.jk(state, (byte) 125);
            break;
         case 500:
            kh.xf(state, (byte) -74);
            break;
         case 501:
            au.qi(state, -365164147);
            break;
         case 502:
            dp.aoa(state, (byte) -88);
            break;
         case 503:
            rl.po(state, (short) 21165);
            break;
         case 504:
            oz.avu(state, 963171563);
            break;
         case 505:
            cc.pl(state, 124519207);
            break;
         case 506:
            agf.af(state, -45232451);
            break;
         case 507:
            aeb.afg(state, 508904846);
            break;
         case 508:
            yc.aqd(state, 1990316202);
            break;
         case 509:
            ir.ng(state, -1750027977);
            break;
         case 510:
            qb.b(state, 2146637248);
            break;
         case 511:
            qp.kt(state, -2025743261);
            break;
         case 512:
            zo.qm(state, (byte) -19);
            break;
         case 513:
            sx.ati(state, -2041043760);
            break;
         case 514:
            rf.xt(state, 1667263630);
            break;
         case 515:
            lh.ze(state, (byte) -19);
            break;
         case 516:
            lq.aou(state, 245636047);
            break;
         case 517:
            qv.pb(state, 65280);
            break;
         case 518:
            ac.apx(state, (byte) -25);
            break;
         case 519:
            tb.rg(state, (byte) -46);
            break;
         case 520:
            qh.sr(state, -1758170862);
            break;
         case 521:
            lw.asg(state, (byte) 4);
            break;
         case 522:
            nz.ys(state, 1659373963);
            break;
         case 523:
            no.anr(state, -1734510353);
            break;
         case 524:
            pq.asr(state, -1241723845);
            break;
         case 525:
            oo.vc(state, 1967558891);
            break;
         case 526:
            kd.og(state, -221725758);
            break;
         case 527:
            lv.sf(state, -1891842602);
            break;
         case 528:
            aib.aof(state, -1584962652);
            break;
         case 529:
            gg.adu(state, 2143586324);
            break;
         case 530:
            dz.ado(state, 1682313603);
            break;
         case 531:
            sy.ik(state, (short) 10956);
            break;
         case 532:
            ly.ec(state, (byte) 17);
            break;
         case 533:
            ey.xo(state, -467437623);
            break;
         case 534:
            w.aan(state, -1072214644);
            break;
         case 535:
            hp.amj(state, (short) -29675);
            break;
         case 536:
            ags.ahl(state, (byte) 1);
            break;
         case 537:
            oh.anx(state, (byte) -124);
            break;
         case 538:
            th.zq(state, 1730998849);
            break;
         case 539:
            od.ata(state, (byte) -15);
            break;
         case 540:
            so.abq(state, 1975646264);
            break;
         case 541:
            nd.s(state, -1594665499);
            break;
         case 542:
            qv.yg(state, (byte) 10);
            break;
         case 543:
            ng.ara(state, -1674567740);
            break;
         case 544:
            oh.aar(state, (byte) 7);
            break;
         case 545:
            nx.ava(state, -1034273921);
            break;
         case 546:
            tw.gw(state, -445355964);
            break;
         case 547:
            s.hz(state, (byte) 22);
            break;
         case 548:
            dl.amk(state, (byte) -69);
            break;
         case 549:
            lq.avf(state, 1004742633);
            break;
         case 550:
            kc.gd(state, 1253991959);
            break;
         case 551:
            ka.ajo(state, 1312361108);
            break;
         case 552:
            sb.at(state, -2014432059);
            break;
         case 553:
            gy.xy(state, 1958717226);
            break;
         case 554:
            gv.fq(state, -1705191012);
            break;
         case 555:
            ub.ala(state, -889190406);
            break;
         case 556:
            adt.aea(state, (byte) -13);
            break;
         case 557:
            rb.pn(state, -1942578799);
            break;
         case 558:
            ym.ty(state, -391889256);
            break;
         case 559:
            ga.i(state, (short) -12024);
            break;
         case 560:
            ui.ai(state, (byte) 12);
            break;
         case 561:
            l.sy(state, -944707799);
            break;
         case 562:
            ho.fc(state, (byte) 82);
            break;
         case 563:
            yc.uj(state, -975342777);
            break;
         case 564:
            wv.aps(state, 1793137723);
            break;
         case 565:
            ep.amo(state, -1598420921);
            break;
         case 566:
            rg.dk(state, 1928115660);
            break;
         case 567:
            dq.agr(state, -1017320050);
            break;
         case 568:
            ol.bf(state, 1914847654);
            break;
         case 569:
            et.aig(state, 1764229014);
            break;
         case 570:
            pu.ft(state, 548254139);
            break;
         case 571:
            ek.vv(state, 704282844);
            break;
         case 572:
            jg.rr(state, 1533131667);
            break;
         case 573:
            acw.atp(state, 996933064);
            break;
         case 574:
            mw.arq(state, 1149489953);
            break;
         case 575:
            tk.qa(state, 2043320593);
            break;
         case 576:
            ce.agw(state, -1529332882);
            break;
         case 577:
            qa.acj(state, 1808333294);
            break;
         case 578:
            rw.en(state, -1366522023);
            break;
         case 579:
            ahl.dw(state, -1765190793);
            break;
         case 580:
            pg.ff(state, 1400893102);
            break;
         case 581:
            ss.tp(state, 1434993055);
            break;
         case 582:
            tz.ark(state, (byte) 9);
            break;
         case 583:
            ahy.ain(state, (byte) 57);
            break;
         case 584:
            ki.qo(state, -1528007042);
            break;
         case 585:
            xg.acu(state, -992203224);
            break;
         case 586:
            kb.alt(state, 1628154986);
            break;
         case 587:
            vr.xm(state, 156841511);
            break;
         case 588:
            vg.xs(state, -1612130458);
            break;
         case 589:
            ue.ako(state, -2134129406);
            break;
         case 590:
            wz.gu(state, -1015316284);
            break;
         case 591:
            py.adi(state, 2015810109);
            break;
         case 592:
            i.art(state, 286490503);
            break;
         case 593:
            rs.e(state, 131072);
            break;
         case 594:
            agc.arf(state, (byte) 0);
            break;
         case 595:
            hy.yh(state, -1850277043);
            break;
         case 596:
            ed.qn(state, (byte) -120);
            break;
         case 597:
            un.jb(state, -1767778248);
            break;
         case 598:
            alb.eq(state, -272396864);
            break;
         case 599:
            tp.afq(state, -374362188);
            break;
         case 600:
            cn.op(state, (byte) 0);
            break;
         case 601:
            lf.ans(state, -1599686371);
            break;
         case 602:
            sp.vt(state, -1020066883);
            break;
         case 603:
            b.ry(state, (short) -13377);
            break;
         case 604:
            uo.ru(state, -1747962290);
            break;
         case 605:
            nj.adc(state, 976251293);
            break;
         case 606:
            ya.yo(state, (byte) 59);
            break;
         case 607:
            sj.iv(state, 2085541014);
            break;
         case 608:
            no.rb(state, 2111713557);
            break;
         case 609:
            add.alo(state, -1191235361);
            break;
         case 610:
            jg.tq(state, -1818060649);
            break;
         case 611:
            fc.yq(state, 1921490073);
            break;
         case 612:
            ki.alb(state, -531139005);
            break;
         case 613:
            su.ee(state, (short) -7914);
            break;
         case 614:
            st.mi(state, (byte) 0);
            break;
         case 615:
            gh.il(state, (short) 255);
            break;
         case 616:
            qv.vz(state, -632191003);
            break;
         case 617:
            dc.afn(state, 1124478843);
            break;
         case 618:
            sj.aks(state, (byte) 6);
            break;
         case 619:
            ahh.sa(state, 2069804238);
            break;
         case 620:
            dz.apy(state, (byte) 8);
            break;
         case 621:
            eu.auw(state, 1353477574);
            break;
         case 622:
            fb.sj(state, 1452863180);
            break;
         case 623:
            ok.ex(state, -2052167710);
            break;
         case 624:
            uo.jx(state, (byte) 2);
            break;
         case 625:
            pg.akx(state, (byte) 0);
            break;
         case 626:
            do_.xb(state, 2102457584);
            break;
         case 627:
            gr.acz(state, -1922642312);
            break;
         case 628:
            nj.atj(state, -1850044109);
            break;
         case 629:
            afb.jr(state, (byte) 62);
            break;
         case 630:
            qu.ant(state, -1902175009);
            break;
         case 631:
            mt.ahp(state, 726350503);
            break;
         case 632:
            ym.aek(state, 730522092);
            break;
         case 633:
            si.aob(state, -357021226);
            break;
         case 634:
            rr.aqs(state, -1850123663);
            break;
         case 635:
            acw.aqy(state, 1699492191);
            break;
         case 636:
            ph.uc(state, 339604887);
            break;
         case 637:
            jr.alp(state, -1610962042);
            break;
         case 638:
            qx.ank(state, -358322717);
            break;
         case 639:
            akn.pf(state, -214291298);
            break;
         case 640:
            gn.bx(state, -478385836);
            break;
         case 641:
            fs.bl(state, -624730827);
            break;
         case 642:
            tg.anm(state, -932152943);
            break;
         case 643:
            fz.wd(state, 1146099602);
            break;
         case 644:
            kd.bs(state, (byte) -66);
            break;
         case 645:
            agh.gs(state, 1167475151);
            break;
         case 646:
            yh.tb(state, -1550286762);
            break;
         case 647:
            rs.uy(state, -745548366);
            break;
         case 648:
            lq.qp(state, (byte) -26);
            break;
         case 649:
            aam.wx(state, -1448737667);
            break;
         case 650:
            ff.qd(state, -597128575);
            break;
         case 651:
            s.bw(state, (byte) 7);
            break;
         case 652:
            ey.nj(state, -1167539673);
            break;
         case 653:
            lq.gn(state, 752779961);
            break;
         case 654:
            ph.nf(state, (byte) 76);
            break;
         case 655:
            i.arx(state, -1155833041);
            break;
         case 656:
            lz.ann(state, 2017586089);
            break;
         case 657:
            o.ri(state, -1714510128);
            break;
         case 658:
            ps.ais(state, -1669513857);
            break;
         case 659:
            rf.gz(state, -899333666);
            break;
         case 660:
            tn.kf(state, 2069905650);
            break;
         case 661:
            fy.amu(state, 370283909);
            break;
         case 662:
            xi.lv(state, -1437724201);
            break;
         case 663:
            ku.ato(state, -1293892545);
            break;
         case 664:
            nb.apq(state, -92024549);
            break;
         case 665:
            cb.qc(state, -1160736728);
            break;
         case 666:
            eh.zn(state, (byte) 87);
            break;
         case 667:
            sm.akc(state, 1830961211);
            break;
         case 668:
            xi.em(state, -1109891055);
            break;
         case 669:
            ea.aqa(state, (byte) 1);
            break;
         case 670:
            dm.arr(state, 835621579);
            break;
         case 671:
            fc.xv(state, 170333550);
            break;
         case 672:
            oa.anb(state, (byte) 31);
            break;
         case 673:
            ty.abu(state, (byte) -71);
            break;
         case 674:
            qi.fa(state, 955522412);
            break;
         case 675:
            acm.gr(state, (byte) 1);
            break;
         case 676:
            ve.wz(state, (byte) 1);
            break;
         case 677:
            mt.aum(state, (byte) -83);
            break;
         case 678:
            mw.ia(state, -383888251);
            break;
         case 679:
            up.pt(state, (byte) 72);
            break;
         case 680:
            ru.zy(state, -389329553);
            break;
         case 681:
            sj.pq(state, (short) 18352);
            break;
         case 682:
            sf.asz(state, 2147095981);
            break;
         case 683:
            us.ac(state, -2024315513);
            break;
         case 684:
            qn.aax(state, 1236711508);
            break;
         case 685:
            amy.mz(state, (byte) -32);
            break;
         case 686:
            pu.aaa(state, 1873278085);
            break;
         case 687:
            nu.ajk(state, (byte) 65);
            break;
         case 688:
            er.tk(state, (short) 286);
            break;
         case 689:
            ej.xh(state, -1217552228);
            break;
         case 690:
            b.avr(state, (byte) 28);
            break;
         case 691:
            mr.aki(state, 1151833749);
            break;
         case 692:
            hm.ib(state, -1912553723);
            break;
         case 693:
            tn.aga(state, (byte) -99);
            break;
         case 694:
            ed.sp(state, -1166925167);
            break;
         case 695:
            dc.asd(state, (byte) 117);
            break;
         case 696:
            ql.hj(state, -2102144449);
            break;
         case 697:
            qe.tu(state, -1903254708);
            break;
         case 698:
            ya.amm(state, (byte) -110);
            break;
         case 699:
            dt.uu(state, 1186379381);
            break;
         case 700:
            eb.atf(state, -943251793);
            break;
         case 701:
            afh.ade(state, -1984372992);
            break;
         case 702:
            sa.auf(state, (byte) -109);
            break;
         case 703:
            ui.in(state, (byte) 62);
            break;
         case 704:
            zu.agh(state, (byte) 33);
            break;
         case 705:
            xy.te(state, 1277222919);
            break;
         case 706:
            l.qv(state, 1954342462);
            break;
         case 707:
            kc.aok(state, -1911075388);
            break;
         case 708:
            qz.tm(state, (byte) -19);
            break;
         case 709:
            l.aoj(state, 1066083667);
            break;
         case 710:
            dl.pm(state, 951444404);
            break;
         case 711:
            ds.asa(state, -825117113);
            break;
         case 712:
            amy.vo(state, (byte) 14);
            break;
         case 713:
            oq.ku(state, 1274597345);
            break;
         case 714:
            uk.re(state, (byte) -14);
            break;
         case 715:
            fy.kh(state, 2039670379);
            break;
         case 716:
            j.zz(state, (byte) 2);
            break;
         case 717:
            fc.we(state, (byte) 82);
            break;
         case 718:
            sg.acc(state, 279918003);
            break;
         case 719:
            ph.zo(state, 929423471);
            break;
         case 720:
            acp.ahf(state, 559203310);
            break;
         case 721:
            e.cu(state, (byte) -112);
            break;
         case 722:
            ei.px(state, 1519823098);
            break;
         case 723:
            tu.amc(state, 679755923);
            break;
         case 724:
            yy.q(state, 2122595359);
            break;
         case 725:
            se.nm(state, -1898635242);
            break;
         case 726:
            th.qj(state, 1931632931);
            break;
         case 727:
            th.amf(state, 65280);
            break;
         case 728:
            anq.avw(state, (short) -2886);
            break;
         case 729:
            ep.abo(state, -501554724);
            break;
         case 730:
            mp.pe(state, -641703091);
            break;
         case 731:
            fw.aue(state, 1129374821);
            break;
         case 732:
            abs.afs(state, -701325504);
            break;
         case 733:
            gt.app(state, (byte) -30);
            break;
         case 734:
            xi.wf(state, -410354454);
            break;
         case 735:
            hq.ws(state, -2078106490);
            break;
         case 736:
            yf.cz(state, (byte) 1);
            break;
         case 737:
            qx.ig(state, -812405439);
            break;
         case 738:
            os.bq(state, -2136329091);
            break;
         case 739:
            jy.gi(state, (byte) -88);
            break;
         case 740:
            nm.asx(state, (short) 28547);
            break;
         case 741:
            ab.fw(state, (byte) -74);
            break;
         case 742:
            pq.sx(state, -765084911);
            break;
         case 743:
            qv.jc(state, (byte) 83);
            break;
         case 744:
            ms.t(state, 2058465519);
            break;
         case 745:
            sj.afi(state, (byte) 5);
            break;
         case 746:
            er.aey(state, 572706483);
            break;
         case 747:
            l.ju(state, -769338229);
            break;
         case 748:
            rx.aqt(state, -890415099);
            break;
         case 749:
            ow.abx(state, (byte) -61);
            break;
         case 750:
            c.sl(state, -1935918525);
            break;
         case 751:
            yr.nr(state, -1967874431);
            break;
         case 752:
            ts.uh(state, (short) 21141);
            break;
         case 753:
            gj.pz(state, -20184273);
            break;
         case 754:
            ag.ahz(state, (byte) 4);
            break;
         case 755:
            dn.afx(state, (byte) 118);
            break;
         case 756:
            fw.ve(state, 1587389483);
            break;
         case 757:
            yd.pk(state, 1108257637);
            break;
         case 758:
            qg.abm(state, (byte) 113);
            break;
         case 759:
            acr.asi(state, (byte) 1);
            break;
         case 760:
            tb.oi(state, 860103480);
            break;
         case 761:
            ts.zc(state, -2019659591);
            break;
         case 762:
            ka.zd(state, 1657669402);
            break;
         case 763:
            ax.ahi(state, (byte) 3);
            break;
         case 764:
            dl.gx(state, 1519762359);
            break;
         case 765:
            vv.aav(state, (byte) -46);
            break;
         case 766:
            nk.acq(state, 1972346687);
            break;
         case 767:
            vj.avv(state, (byte) 78);
            break;
         case 768:
            abv.adq(state, -1656071531);
            break;
         case 769:
            um.afc(state, 65536);
            break;
         case 770:
            py.aec(state, -1613885412);
            break;
         case 771:
            ka.aa(state, (short) -10328);
            break;
         case 772:
            sw.u(state, -977353046);
            break;
         case 773:
            rp.mh(state, 1562829553);
            break;
         case 774:
            rm.amv(state, 404621876);
            break;
         case 775:
            ks.yt(state, 1535198782);
            break;
         case 776:
            gm.aeb(state, 1249364566);
            break;
         case 777:
            pd.dp(state, (byte) 7);
            break;
         case 778:
            wy.hf(state, (byte) 11);
            break;
         case 779:
            ll.tl(state, -742419521);
            break;
         case 780:
            vu.ol(state, 1416011515);
            break;
         case 781:
            sp.ya(state, -1680235508);
            break;
         case 782:
            tk.ajt(state, -1614457815);
            break;
         case 783:
            mi.yr(state, -1277168403);
            break;
         case 784:
            eg.aip(state, (byte) 3);
            break;
         case 785:
            mu.sz(state, 1661177108);
            break;
         case 786:
            sc.adp(state, 1856257422);
            break;
         case 787:
            r.amg(state, -1785504525);
            break;
         case 788:
            vx.ax(state, -1470459874);
            break;
         case 789:
            agx.ny(state, 1142212789);
            break;
         case 790:
            ans.tv(state, 2128219878);
            break;
         case 791:
            ef.aow(state, 1603929197);
            break;
         case 792:
            fd.yn(state, (byte) -115);
            break;
         case 793:
            kn.alf(state, -445099570);
            break;
         case 794:
            mc.avn(state, (byte) 97);
            break;
         case 795:
            ada.aih(state, (byte) 94);
            break;
         case 796:
            og.atr(state, (byte) -54);
            break;
         case 797:
            uu.ti(state, -1360943319);
            break;
         case 798:
            afz.fz(state, -1999121743);
            break;
         case 799:
            ts.ahj(state, 2083247999);
            break;
         case 800:
            se.adf(state, (byte) 73);
            break;
         case 801:
            fl.cg(state, (short) -5085);
            break;
         case 802:
            kv.mg(state, (byte) 4);
            break;
         case 803:
            qa.afw(state, (byte) 125);
            break;
         case 804:
            ln.rd(state, 218705879);
            break;
         case 805:
            sc.aos(state, -1576397117);
            break;
         case 806:
            kc.anv(state, (byte) -46);
            break;
         case 807:
            acs.avp(state, -419140848);
            break;
         case 808:
            aeg.ug(state, -391412525);
            break;
         case 809:
            b.ab(state, (byte) -95);
            break;
         case 810:
            ni.ma(state, -1992276540);
            break;
         case 811:
            ax.yc(state, (byte) 68);
            break;
         case 812:
            da.xc(state, -1559859728);
            break;
         case 813:
            hx.arn(state, 953350495);
            break;
         case 814:
            abf.md(state, 819423064);
            break;
         case 815:
            xl.akt(state, -1976441139);
            break;
         case 816:
            aj.aqo(state, 179663867);
            break;
         case 817:
            gk.v(state, -1363491479);
            break;
         case 818:
            uj.cf(state, 306645042);
            break;
         case 819:
            sl.aqv(state, -1544900078);
            break;
         case 820:
            z.aud(state, 1806596715);
            break;
         case 821:
            jk.wi(state, 618981410);
            break;
         case 822:
            gy.l(state, (byte) 44);
            break;
         case 823:
            zg.apd(state, -182874834);
            break;
         case 825:
            mm.na(state, -510341535);
            break;
         case 826:
            pq.ami(state, (byte) 1);
            break;
         case 827:
            ms.avt(state, -1978919900);
            break;
         case 828:
            vb.afo(state, 786728435);
            break;
         case 829:
            pt.xx(state, -1880427340);
            break;
         case 830:
            iv.aqi(state, 755268029);
            break;
         case 831:
            sr.anu(state, -2038504059);
            break;
         case 832:
            ajw.ss(state, (byte) 9);
            break;
         case 833:
            aho.tx(state, 81170751);
            break;
         case 834:
            uj.aeq(state, 669170744);
            break;
         case 835:
            gr.hy(state, -582843745);
            break;
         case 836:
            oy.agp(state, 997955800);
            break;
         case 837:
            sl.aao(state, -2118813145);
            break;
         case 838:
            mi.ud(state, (short) 16383);
            break;
         case 839:
            nz.lo(state, -280996453);
            break;
         case 840:
            fu.vs(state, -628890686);
            break;
         case 841:
            ud.pc(state, 1054696750);
            break;
         case 842:
            fp.qx(state, -303638346);
            break;
         case 843:
            rg.apu(state, (byte) -18);
            break;
         case 844:
            t.arg(state, 1374648970);
            break;
         case 845:
            ss.wa(state, (byte) 17);
            break;
         case 846:
            eg.jz(state, 1954939919);
            break;
         case 847:
            zx.up(state, -1562575378);
            break;
         case 848:
            ob.av(state, -2056685520);
            break;
         case 849:
            agf.aka(state, -1696961155);
            break;
         case 850:
            sd.lc(state, (byte) 0);
            break;
         case 851:
            hp.rk(state, -1505525045);
            break;
         case 852:
            en.auy(state, (short) -8323);
            break;
         case 853:
            tg.zw(state, (byte) -122);
            break;
         case 854:
            zc.aeo(state, -1987147968);
            break;
         case 855:
            uc.vw(state, (short) -1019);
            break;
         case 856:
            xx.atc(state, -1542389044);
            break;
         case 857:
            ax.ul(state, -1981417649);
            break;
         case 858:
            ah.ahd(state, 28848785);
            break;
         case 859:
            ko.abz(state, -1036309820);
            break;
         case 860:
            ot.qu(state, 517833605);
            break;
         case 861:
            oj.aeg(state, 1326471935);
            break;
         case 862:
            kt.ea(state, 770744179);
            break;
         case 863:
            ft.aiy(state, (byte) 40);
            break;
         case 864:
            no.hm(state, -780239478);
            break;
         case 865:
            ky.aid(state, 1666612639);
            break;
         case 866:
            ade.aqj(state, -1542493776);
            break;
         case 867:
            zu.ot(state, (byte) -54);
            break;
         case 868:
            sp.arb(state, (byte) 32);
            break;
         case 869:
            ne.ahq(state, -414439200);
            break;
         case 870:
            mw.ao(state, (short) -29162);
            break;
         case 871:
            el.pv(state, (short) 6926);
            break;
         case 872:
            qb.nd(state, -836554835);
            break;
         case 873:
            lb.auv(state, (byte) -15);
            break;
         case 874:
            adv.aib(state, -741888782);
            break;
         case 875:
            sn.a(state, -1512817496);
            break;
         case 876:
            np.acl(state, 1350035310);
            break;
         case 877:
            cw.dc(state, (byte) -113);
            break;
         case 878:
            pr.avj(state, -1140877974);
            break;
         case 879:
            pt.arc(state, -448548483);
            break;
         case 880:
            lb.abj(state, (byte) 0);
            break;
         case 881:
            ax.vi(state, 1122302195);
            break;
         case 882:
            so.arm(state, (byte) 46);
            break;
         case 883:
            ky.wv(state, 2093766950);
            break;
         case 884:
            qf.aoc(state, 731734451);
            break;
         case 885:
            i.li(state, (short) -6496);
            break;
         case 886:
            dm.ep(state, 398712263);
            break;
         case 887:
            ay.ape(state, -2147317060);
            break;
         case 888:
            rw.apc(state, 2029711066);
            break;
         case 889:
            qg.abp(state, -1887504718);
            break;
         case 890:
            gt.ip(state, 139622620);
            break;
         case 891:
            kc.qw(state, (byte) 61);
            break;
         case 892:
            ut.wt(state, -1964868729);
            break;
         case 893:
            ue.ms(state, 99675262);
            break;
         case 894:
            ahw.vn(state, (short) 453);
            break;
         case 895:
            hk.fv(state, (byte) -106);
            break;
         case 896:
            rs.to(state, -234811547);
            break;
         case 897:
            aav.mp(state, -2004404618);
            break;
         case 898:
            kd.ii(state, (byte) 7);
            break;
         case 899:
            fs.aay(state, (byte) -40);
            break;
         case 900:
            e.vq(state, -1433561818);
            break;
         case 901:
            nr.amh(state, -1614017036);
            break;
         case 902:
            xb.xz(state, (short) 15371);
            break;
         case 903:
            kk.apg(state, 107942849);
            break;
         case 904:
            amt.air(state, (byte) -46);
            break;
         case 905:
            s.apl(state, 2012347438);
            break;
         case 906:
            ds.asv(state, (short) 14325);
            break;
         case 907:
            ug.aoo(state, -952936223);
            break;
         case 908:
            cu.aat(state, -86112805);
            break;
         case 909:
            vx.akn(state, (byte) -47);
            break;
         case 910:
            ln.d(state, -1588466229);
            break;
         case 911:
            e.ag(state, 904710300);
            break;
         case 912:
            ym.aai(state, -431049327);
            break;
         case 913:
            np.yp(state, (byte) -59);
            break;
         case 914:
            hz.amq(state, -581254051);
            break;
         case 915:
            oc.abv(state, (byte) 99);
            break;
         case 916:
            pd.dv(state, -1239780273);
            break;
         case 917:
            ag.aez(state, 407841226);
            break;
         case 918:
            rk.abh(state, -789499436);
            break;
         case 919:
            gk.ajs(state, (byte) 8);
            break;
         case 920:
            ly.pu(state, (byte) -104);
            break;
         case 921:
            amu.gv(state, 1943814239);
            break;
         case 923:
            gs.cy(state, (byte) -61);
            break;
         case 924:
            ts.yi(state, (byte) 15);
            break;
         case 925:
            gp.jt(state, -1737875271);
            break;
         case 926:
            em.akg(state, 765942360);
            break;
         case 927:
            rc.aqg(state, (byte) 18);
            break;
         case 928:
            amb.lb(state, 1589265529);
            break;
         case 929:
            ta.h(state, (byte) -126);
            break;
         case 930:
            zp.ajw(state, -784434066);
            break;
         case 931:
            ot.aqp(state, (byte) -92);
            break;
         case 932:
            eo.add(state, -2117256460);
            break;
         case 933:
            afu.ow(state, 1415671754);
            break;
         case 934:
            aco.uf(state, -1582161362);
            break;
         case 935:
            dq.vu(state, 614347217);
            break;
         case 936:
            ain.xd(state, 516447562);
            break;
         case 937:
            abq.dh(state, 1846124375);
            break;
         case 938:
            dl.au(state, -1419434299);
            break;
         case 939:
            ue.alj(state, 1563999317);
            break;
         case 940:
            pc.as(state, (byte) 87);
            break;
         case 941:
            aiv.wq(state, 126305267);
            break;
         case 942:
            ei.ahb(state, (short) 6865);
            break;
         case 943:
            aw.mx(state, -881405925);
            break;
         case 944:
            mc.aon(state, 1590994688);
            break;
         case 945:
            mc.iz(state, -1832044751);
            break;
         case 946:
            vu.vf(state, -1818538953);
            break;
         case 947:
            fg.anq(state, -402768899);
            break;
         case 948:
            nc.agq(state, (short) 255);
            break;
         case 949:
            ms.cl(state, -1657016508);
            break;
         case 950:
            fi.aed(state, 2116155957);
            break;
         case 951:
            db.ahh(state, -1265307036);
            break;
         case 952:
            aet.et(state, (byte) -42);
            break;
         case 953:
            jg.ph(state, 2005935455);
            break;
         case 954:
            na.z(state, (byte) -64);
            break;
         case 955:
            lw.alc(state, 1386592323);
            break;
         case 956:
            lq.ajz(state, -2125199613);
            break;
         case 957:
            db.gq(state, -1557163095);
            break;
         case 958:
            jw.afr(state, 1781333938);
            break;
         case 959:
            ul.yw(state, 1666831896);
            break;
         case 960:
            bj.sn(state, 1202320295);
            break;
         case 961:
            oq.aeh(state, -38787200);
            break;
         case 962:
            mg.aqb(state, (short) 1000);
            break;
         case 963:
            o.afz(state, 530471049);
            break;
         case 964:
            uw.aic(state, 1209216867);
            break;
         case 965:
            rh.oy(state, 504380422);
            break;
         case 966:
            hi.aqr(state, (byte) -115);
            break;
         case 967:
            ap.wm(state, (byte) -53);
            break;
         case 968:
            nw.auq(state, (byte) 77);
            break;
         case 969:
            mz.aoh(state, -2032026819);
            break;
         case 970:
            tu.aee(state, (short) 20856);
            break;
         case 971:
            pi.aes(state, -1887300435);
            break;
         case 972:
            mp.no(state, 2051327667);
            break;
         case 973:
            tj.mv(state, -1262105231);
            break;
         case 974:
            cn.kw(state, 1653567767);
            break;
         case 975:
            cv.xg(state, (byte) 14);
            break;
         case 976:
            pi.oz(state, 423527731);
            break;
         case 977:
            aga.hx(state, (byte) 11);
            break;
         case 978:
            fc.afa(state, 1084711739);
            break;
         case 979:
            kx.ane(state, -149305209);
            break;
         case 980:
            dh.vd(state, -999999);
            break;
         case 981:
            ahy.aim(state, 886879295);
            break;
         case 982:
            qr.pr(state, (short) 2048);
            break;
         case 983:
            gp.so(state, -1807803817);
            break;
         case 984:
            fc.le(state, 978777929);
            break;
         case 985:
            cb.ate(state, 1490413571);
            break;
         case 986:
            ad.aag(state, -1939462929);
            break;
         case 987:
            ku.abw(state, 2033936720);
            break;
         case 988:
            pf.oj(state, 363428567);
            break;
         case 989:
            an.go(state, -1332289893);
            break;
         case 990:
            oy.agl(state, -1539623116);
            break;
         case 991:
            mm.aij(state, 1972024369);
            break;
         case 992:
            oa.alm(state, 1239791141);
            break;
         case 993:
            wd.akz(state, 1988165204);
            break;
         case 994:
            hy.yz(state, 1960796732);
            break;
         case 995:
            gh.ahm(state, -57775211);
            break;
         case 996:
            gk.ut(state, -96594819);
            break;
         case 997:
            mt.ask(state, -871437678);
            break;
         case 998:
            pk.do__2(state, -2030965603);
            break;
         case 999:
            tg.la(state, 1713817326);
            break;
         case 1000:
            qd.uv(state, (byte) 65);
            break;
         case 1001:
            ob.auu(state, 1848551158);
            break;
         case 1002:
            gu.d(state, 759903148);
            break;
         case 1003:
            ut.ar(state, 1326988587);
            break;
         case 1004:
            ng.aso(state, (byte) 33);
            break;
         case 1005:
            yh.yx(state, 1517455306);
            break;
         case 1006:
            rg.gc(state, 494234264);
            break;
         case 1007:
            wk.ey(state, (byte) -44);
            break;
         case 1008:
            ns.sb(state, 65280);
            break;
         case 1009:
            uh.ahn(state, -859090186);
            break;
         case 1010:
            hw.adl(state, (byte) 57);
            break;
         case 1011:
            ku.cr(state, -866932895);
            break;
         case 1012:
            lm.fs(state, 1984124427);
            break;
         case 1013:
            qv.aca(state, -2145880283);
            break;
         case 1014:
            as.kv(state, (byte) -9);
            break;
         case 1015:
            gr.yj(state, 1344043580);
            break;
         case 1016:
            nl.aku(state, -969569165);
            break;
         case 1017:
            ut.ahr(state, 2140708495);
            break;
         case 1018:
            ly.asu(state, -1685024488);
            break;
         case 1019:
            bj.qq(state, -979794438);
            break;
         case 1020:
            ur.aph(state, (byte) -25);
            break;
         case 1021:
            eb.ast(state, -1960747596);
            break;
         case 1022:
            gx.aut(state, 46303659);
            break;
         case 1023:
            pw.auo(state, (byte) 101);
            break;
         case 1024:
            acl.aif(state, (byte) -69);
            break;
         case 1025:
            ed.aoi(state, (byte) 0);
            break;
         case 1026:
            an.vh(state, 1688521967);
            break;
         case 1027:
            akl.aw(state, -864240683);
            break;
         case 1028:
            ComponentFrame.agk(state, 1119843871);
            break;
         case 1029:
            gy.atk(state, -470565145);
            break;
         case 1030:
            ade.ic(state, -2071523828);
            break;
         case 1031:
            c.hh(state, -119612214);
            break;
         case 1032:
            m.aie(state, (short) -18154);
            break;
         case 1033:
            ada.fn(state, 1871903475);
            break;
         case 1034:
            aga.js(state, 1807226753);
            break;
         case 1035:
            sg.aun(state, 851720023);
            break;
         case 1036:
            tw.lx(state, 1436779659);
            break;
         case 1037:
            hh.aco(state, -1368057741);
            break;
         case 1038:
            u.c(state, (byte) 86);
            break;
         case 1039:
            vq.aej(state, 1139550054);
            break;
         case 1040:
            cn.agx(state, -168394116);
            break;
         case 1041:
            fl.abn(state, -433474823);
            break;
         case 1042:
            vq.atu(state, 1655717019);
            break;
         case 1043:
            mu.ahg(state, (byte) 29);
            break;
         case 1044:
            an.ahe(state, -1428954919);
            break;
         case 1045:
            ru.aog(state, -1959953097);
            break;
         case 1046:
            py.wo(state, (byte) 97);
            break;
         case 1047:
            xk.bo(state, (byte) 84);
            break;
         case 1048:
            dz.ash(state, (byte) 37);
            break;
         case 1049:
            lv.bm(state, 993684811);
            break;
         case 1050:
            gs.aft(state, -1555447705);
            break;
         case 1051:
            tw.je(state, -287493183);
            break;
         case 1052:
            lb.an(state, (byte) -23);
            break;
         case 1053:
            r.avy(state, 990943871);
            break;
         case 1054:
            nz.avx(state, (byte) 1);
            break;
         case 1055:
            sx.aaj(state, 959519178);
            break;
         case 1056:
            px.apr(state, -1130244995);
            break;
         case 1057:
            ahr.age(state, -1853155051);
            break;
         case 1059:
            rh.ae(state, (byte) 2);
            break;
         case 1060:
            nz.asp(state, 1391751259);
            break;
         case 1061:
            sz.aox(state, (byte) -116);
            break;
         case 1062:
            ef.akm(state, 2111354190);
            break;
         case 1063:
            qu.atl(state, (short) 2126);
            break;
         case 1064:
            ams.ob(state, 502581781);
            break;
         case 1065:
            ll.fo(state, (byte) 2);
            break;
         case 1066:
            ql.aac(state, 1739018009);
            break;
         case 1067:
            aky.ay(state, (byte) 43);
            break;
         case 1068:
            s.ur(state, 1872319946);
            break;
         case 1069:
            ol.all(state, 1876296528);
            break;
         case 1070:
            aiz.ke(state, -1615935183);
            break;
         case 1071:
            ln.cb(state, -1769984625);
            break;
         case 1072:
            wc.ye(state, (byte) 41);
            break;
         case 1073:
            ag.auh(state, 1056040762);
            break;
         case 1074:
            jw.dx(state, (byte) 32);
            break;
         case 1075:
            afd.acn(state, -1636033948);
            break;
         case 1076:
            np.rh(state, -1980322803);
            break;
         case 1077:
            qx.aem(state, 2000000);
            break;
         case 1078:
            sf.dm(state, (byte) 75);
            break;
         case 1079:
            ww.acy(state, (byte) -23);
            break;
         case 1080:
            oy.h(state, -1434128054);
            break;
         case 1081:
            qu.aje(state, (byte) 43);
            break;
         case 1082:
            so.afl(state, -1516449606);
            break;
         case 1083:
            kf.bv(state, (byte) 93);
            break;
         case 1084:
            aj.lg(state, (byte) 7);
            break;
         case 1085:
            au.db(state, 766232693);
            break;
         case 1086:
            qp.arv(state, -633323169);
            break;
         case 1087:
            yy.atg(state, -1938071765);
            break;
         case 1088:
            op.pp(state, -224591286);
            break;
         case 1089:
            ah.xu(state, (byte) -23);
            break;
         case 1090:
            hn.agz(state, -154412223);
            break;
         case 1091:
            hv.aep(state, (byte) -39);
            break;
         case 1092:
            oq.aew(state, 1194052236);
            break;
         case 1093:
            tr.va(state, -1266392038);
            break;
         case 1094:
            ki.aei(state, -162709737);
            break;
         case 1095:
            q.ko(state, 1574082550);
            break;
         case 1096:
            ab.ajc(state, (byte) -82);
            break;
         case 1097:
            dn.arp(state, (byte) 57);
            break;
         case 1098:
            fn.agf(state, (byte) 26);
            break;
         case 1099:
            dc.aqq(state, -1808501819);
            break;
         case 1100:
            adl.ajf(state, (byte) -39);
            break;
         case 1101:
            pf.sm(state, (byte) 68);
            break;
         case 1102:
            ga.mw(state, (byte) 1);
            break;
         case 1103:
            aco.aoz(state, (short) 7905);
            break;
         case 1104:
            jl.io(state, (byte) -7);
            break;
         case 1105:
            n.adx(state, (byte) 83);
            break;
         case 1106:
            nw.aup(state, -1799033874);
            break;
         case 1107:
            aeo.aak(state, -1209590805);
            break;
         case 1108:
            uk.co(state, (byte) 70);
            break;
         case 1109:
            px.adb(state, -227596201);
            break;
         case 1110:
            ep.gp(state, 1135879265);
            break;
         case 1111:
            ga.m(state, (byte) 1);
            break;
         case 1112:
            sk.vm(state, 1375043099);
            break;
         case 1113:
            os.ie(state, 768428742);
            break;
         case 1114:
            ko.fy(state, 2073371847);
            break;
         case 1115:
            b.alq(state, (byte) -124);
            break;
         case 1116:
            aec.fi(state, (byte) 91);
            break;
         case 1117:
            hm.yk(state, (byte) -18);
            break;
         case 1118:
            nb.anf(state, 842457490);
            break;
         case 1119:
            ax.ahs(state, -1898513271);
            break;
         case 1120:
            nm.aqc(state, (short) -20506);
            break;
         case 1121:
            qm.bj(state, 85703215);
            break;
         case 1122:
            gq.aiw(state, -1040192614);
            break;
         case 1123:
            ek.ahu(state, (byte) -27);
            break;
         case 1124:
            nd.apz(state, 1560878347);
            break;
         case 1125:
            xq.ajp(state, (byte) 6);
            break;
         case 1126:
            uh.cx(state, -1779331248);
            break;
         case 1127:
            dl.asl(state, 1205513057);
            break;
         case 1128:
            c.aqh(state, (byte) 108);
            break;
         case 1129:
            cn.akf(state, (short) -22925);
            break;
         case 1130:
            ym.ang(state, -846758);
            break;
         case 1131:
            hy.arl(state, 227373188);
            break;
         case 1132:
            dl.aro(state, -281431186);
            break;
         case 1133:
            ra.j(state, -1758158940);
            break;
         case 1134:
            uq.ef(state, (byte) 69);
            break;
         case 1135:
            kv.amr(state, (byte) 1);
            break;
         case 1136:
            ah.anc(state, (byte) 10);
            break;
         case 1137:
            cq.aji(state, (byte) -49);
            break;
         case 1138:
            nl.adz(state, (byte) 16);
            break;
         case 1139:
            as.zh(state, 1562538572);
            break;
         case 1140:
            ez.aio(state, (byte) 0);
            break;
         case 1141:
            qk.uz(state, (byte) 16);
            break;
         case 1142:
            gz.zi(state, 1956189631);
            break;
         case 1143:
            xv.tn(state, -231376748);
            break;
         case 1144:
            kn.aby(state, 4025689);
            break;
         case 1145:
            jy.acw(state, 1733670798);
            break;
         case 1146:
            g.y(state, -1722158573);
            break;
         case 1147:
            eu.qy(state, -1803561724);
            break;
         default:
            // Any unlisted opcode, including the five gaps and anything above 1147 or below 0,
            // throws here. The catch below then replaces that exception with the result of ye.s
            // labelled "zt.o(". Exceptions that are not RuntimeExceptions pass through unwrapped.
            throw new RuntimeException();
         }

      } catch (RuntimeException exception) {
         // This catch also wraps RuntimeExceptions thrown from inside the handlers, so handler
         // failures and unknown opcodes leave with the same label.
         throw ye.s(exception, "zt.o(" + ')');
      }
   }

   /**
    * Walks a component array depth-first. For components whose decoded an is 0, it visits the
    * children in ga and runs kq.mx for the entry found in client.ps_2. For mode 0 it then queues
    * an event carrying fs, and for mode 1 an event carrying fd. Other mode values only do the
    * recursion and the kq.mx call. Null slots are skipped. A cycle among ga arrays would recurse
    * until StackOverflowError, which is an Error and is not wrapped by the catch.
    */
   static final void updateFrames(ComponentFrame[] components, int mode, int opaque) {
      try {
         for(int index = 0; index < components.length; ++index) {
            ComponentFrame component = components[index];
            if(null != component) {
               // Only components with a decoded an of 0 have their children and their attached
               // ps_2 entry visited. Components with any other an value still get the event steps
               // below.
               if(1536759143 * component.animationFrameAa == 0) {
                  if(component.ga != null) {
                     // Children are processed before the parent's own event, so a child's events
                     // reach iv.i first. The recursion passes the same mode.
                     updateFrames(component.ga, mode, 1429242944);
                  }

                  // The lookup key is the decoded al. A component with no entry in ps_2 skips
                  // kq.mx and continues.
                  ahn attached = (ahn)client.ps_2.p(1134545283 * component.cacheKeyAl);
                  if(attached != null) {
                     // mode is passed straight through, so the attached entry is processed with
                     // the same mode as the components.
                     kq.mx(646947253 * attached.q, mode, (byte) -36);
                  }
               }

               // Each mode 0 event carries the component in c and its fs value in q. A new aga is
               // built for every component, so events never share an instance.
               if(mode == 0 && component.fs != null) {
                  aga event = new aga();
                  event.c = component;
                  event.q = component.fs;
                  iv.i(event, 1406023995);
               }

               // Mode 1 fires only for components with a non-null fd. The slot check below can
               // still drop the event.
               if(1 == mode && null != component.fd) {
                  // a component with a slot index only fires while it is still in its parent's slot
                  if(-1239780273 * component.cacheKeyAs >= 0) {
                     // The parent is looked up through the same decoded al value used for the ps_2
                     // lookup above. zy.s may return null, which the next test handles.
                     ComponentFrame parent = zy.s(component.cacheKeyAl * 1134545283, (byte) 59);
                     // The event is skipped if there is no parent, if the parent has no gr, if the
                     // slot is past the end of gr, or if another component now holds the slot. For
                     // example, a slot of 2 with a gr length of 2 is skipped. continue only drops
                     // this component's event, because the recursion and kq.mx for it have already
                     // run.
                     if(parent == null || parent.gr == null || component.cacheKeyAs * -1239780273 >= parent.gr.length || component != parent.gr[component.cacheKeyAs * -1239780273]) {
                        continue;
                     }
                  }

                  // This is reached either when the decoded slot is negative, meaning no slot
                  // check applies, or when the component is still the one stored in its parent's
                  // slot.
                  aga event = new aga();
                  event.c = component;
                  event.q = component.fd;
                  iv.i(event, -1927445007);
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ye.s(exception, "zt.mo(" + ')');
      }
   }
}
