package unnamed;

/**
 * Panel node that renders one cache entry, chosen by the registry, as a background box holding
 * three text blocks. Its only state is the registry and cache passed to the constructor.
 */
public class AxisCodec implements Node {

   @Override
   public void tick(byte dummy) {
      try {
      } catch (RuntimeException e) {
         // The tag "hx.p(" is also used by findByValue and getAllTypes, so a wrapped error
         // carrying it does not by itself say which of the three methods failed.
         throw ErrorWrapper.wrap(e, "hx.p(" + ')');
      }
   }

   @Override
   public boolean isEnabled(byte dummy) {
      try {
         // Enabled and active both come from the cache's startLoading result, only with different
         // byte arguments, so this node keeps no flag of its own that could drift out of step.
         return this.cache.startLoading((byte) -64);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.i(" + ')');
      }
   }

   @Override
   public boolean isActive() {
      return this.cache.startLoading((byte) 48);
   }

   // Draws the optional background, the prefix, a divider line, the suffix and the body text.
   @Override
   public void drawPanel(boolean flag, int dummy) {
      try {
         // A missing entry means nothing is drawn and no exception is thrown; the lookup key is
         // registry.index.
         ResourceKey entry = this.cache.getEntry(1024117335 * this.registry.index, (byte) 104);
         if (entry != null) {
            // maxX is used as the panel width here and in the fill, divider and text calls. Every
            // read of maxX, minY, groupId, minX, padX, padY and maxY in this class goes through
            // one fixed multiplier per field. A new read must use the same multiplier or it will
            // get a different number.
            int x = this.registry.spec.resolveX(1707502519 * this.registry.maxX, client.minimumWidth * -1849454735, 1580078830) + this.registry.groupId * -963963321;
            // minY plays the height role against the canvas height, and minX is added as the
            // vertical shift. This mirrors how the x value uses maxX and groupId.
            int y = this.registry.shape.resolveY(212147395 * this.registry.minY, client.canvasHeight * -1111886355, (byte) -99) + this.registry.minX * -1176900271;
            // The background fill and the divider are drawn only when registry.hidden is true. The
            // three text blocks are drawn either way.
            if (this.registry.hidden) {
               Config.renderer.fillRect(x, y, 1707502519 * this.registry.maxX, 212147395 * this.registry.minY, this.registry.padY * -8622677, 0);
            }

            // The text call's result is scaled by 12 per unit. For example, y = 100 and a prefix
            // returning 2 put rowY at 124. The +8 below moves it to 132 for the divider, and the
            // increment moves it to 133 for the suffix.
            int rowY = y + this.drawTextRow(BuildType.defaultFont, entry.prefix, x, y, 5, 814792247) * 12;
            // Gap of 8 between the prefix text and the divider.
            rowY += 8;
            if (this.registry.hidden) {
               // The line runs from x to x + width - 1, so it ends on the last pixel column of the
               // filled background and not one past it.
               Config.renderer.drawLine(x, rowY, 1707502519 * this.registry.maxX + x - 1, rowY, this.registry.padY * -8622677, 0);
            }

            // Steps past the one-pixel divider row so the suffix text does not start on top of it.
            ++rowY;
            rowY += this.drawTextRow(BuildType.defaultFont, entry.suffix, x, rowY, 5, -1344361711) * 12;
            // Gap of 5 between the suffix and the body. The body's height is added last, so rowY
            // ends just below all three blocks.
            rowY += 5;
            rowY += this.drawTextRow(BuildType.defaultFont, entry.body, x, rowY, 5, -25295212) * 12;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.s(" + ')');
      }

   }

   @Override
   public void refreshPanel(boolean flag) {
      // This method repeats drawPanel's layout step for step: the same offsets (12 per unit, +8,
      // +1, +5), the same fields and the same hidden checks. A layout change made in one method
      // must be made in the other, or the two will render differently. Unlike drawPanel, a runtime
      // exception here is not wrapped with a tag.
      ResourceKey entry = this.cache.getEntry(1024117335 * this.registry.index, (byte) 105);
      if (entry != null) {
         int x = this.registry.spec.resolveX(1707502519 * this.registry.maxX, client.minimumWidth * -1849454735, 1580078830) + this.registry.groupId * -963963321;
         int y = this.registry.shape.resolveY(212147395 * this.registry.minY, client.canvasHeight * -1111886355, (byte) -67) + this.registry.minX * -1176900271;
         if (this.registry.hidden) {
            Config.renderer.fillRect(x, y, 1707502519 * this.registry.maxX, 212147395 * this.registry.minY, this.registry.padY * -8622677, 0);
         }

         int rowY = y + this.drawTextRow(BuildType.defaultFont, entry.prefix, x, y, 5, 1160999477) * 12;
         rowY += 8;
         if (this.registry.hidden) {
            Config.renderer.drawLine(x, rowY, 1707502519 * this.registry.maxX + x - 1, rowY, this.registry.padY * -8622677, 0);
         }

         ++rowY;
         rowY += this.drawTextRow(BuildType.defaultFont, entry.suffix, x, rowY, 5, 464882080) * 12;
         rowY += 5;
         rowY += this.drawTextRow(BuildType.defaultFont, entry.body, x, rowY, 5, 1861648600) * 12;
      }

   }

   @Override
   public void reset() {
   }

   static String label;
   final Registry registry;
   final CacheBuffer cache;
   public static int   frameCounter;

   /**
    * Same call as drawTextRow with a different final argument. Runtime exceptions pass through
    * unwrapped.
    */
   int drawTextRowCompact(TextRenderer textRenderer, String text, int x, int y, int padding) {
      return textRenderer.drawParagraphWrapped(text, x + padding, padding + y, 1707502519 * this.registry.maxX - padding * 2, 212147395 * this.registry.minY - 2 * padding, this.registry.maxY * 612640073, this.registry.padX * -1303343985, 0, 0, 0, null, null, null, 0, 0, -2070024068);
   }

   /**
    * Text is inset by padding on every side. For example, a width of 200 with padding 5 starts the
    * text at x + 5 and y + 5, in a box 190 wide and 10 less than the panel height. The box height
    * is always the full panel height minus the padding, whatever y is, so later blocks get no
    * smaller limit as rowY grows. The result is what the panel methods multiply by 12.
    */
   int drawTextRow(TextRenderer textRenderer, String text, int x, int y, int padding, int ignored) {
      try {
         return textRenderer.drawParagraphWrapped(text, x + padding, padding + y, 1707502519 * this.registry.maxX - padding * 2, 212147395 * this.registry.minY - 2 * padding, this.registry.maxY * 612640073, this.registry.padX * -1303343985, 0, 0, 0, null, null, null, 0, 0, -2130228798);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.u(" + ')');
      }
   }

   /**
    * Identical to drawTextRowCompact except for the final argument passed to the renderer.
    */
   int drawTextRowSimple(TextRenderer textRenderer, String text, int x, int y, int padding) {
      return textRenderer.drawParagraphWrapped(text, x + padding, padding + y, 1707502519 * this.registry.maxX - padding * 2, 212147395 * this.registry.minY - 2 * padding, this.registry.maxY * 612640073, this.registry.padX * -1303343985, 0, 0, 0, null, null, null, 0, 0, -1964349361);
   }


   /**
    * Neither argument is checked for null. A null cache or registry only fails later, when a draw
    * or state method first dereferences it.
    */
   AxisCodec(CacheBuffer cache, Registry registry) {
      try {
         this.registry = registry;
         this.cache = cache;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.<init>(" + ')');
      }
   }

   /**
    * Adjusts the script stack size first and then reads three consecutive ints starting at that
    * position. The first is shifted into the upper 16 bits and ORed with the second; for example,
    * 3 and 7 give 0x30007 (196615). The OR does not mask the second value, so it must lie in
    * 0..65535. A negative or wider value would overwrite the upper half. The third int is passed
    * on unchanged, with menu type 9 and empty text.
    */
   static final void executeTextCommand(ScriptState state, int dummy) {
      try {
         state.size -= 1159615465;
         CacheEntry.queueMenuEntry(9, state.indices[state.size * 1560878347] << 16 | state.indices[state.size * 1560878347 + 1], state.indices[state.size * 1560878347 + 2], "", 1174454042);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.arn(" + ')');
      }
   }

   // Pushes the converted input text, or an empty string when there is none.
   static final void pushOptionalString(ScriptState state, int dummy) {
      try {
         if (null != client.inputText) {
            // The cursor is advanced before it is used as an index, so the string goes into the
            // newly claimed top slot. Both branches push exactly one value, so the stack depth
            // afterwards is the same whether or not input text exists.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = ClientUtils.toSafeString(client.inputText, (byte) -1);
         } else {
            // A null input is pushed as an empty string rather than null, so script code reading
            // this slot never sees null from here.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.xi(" + ')');
      }
   }

   /**
    * Compares the value against each constant's level scaled by the same multiplier, in the fixed
    * order NONE, LOW, NORMAL, HIGH, URGENT, CRITICAL. If two constants share a level, the earlier
    * one wins. An unmatched value returns null, not an exception, so callers must handle null.
    */
   public static Axis findByValue(int value, short dummy) {
      try {
         if (2094287423 * Axis.NONE.level == value) {
            return Axis.NONE;
         } else if (2094287423 * Axis.LOW.level == value) {
            return Axis.LOW;
         } else if (2094287423 * Axis.NORMAL.level == value) {
            return Axis.NORMAL;
         } else if (2094287423 * Axis.HIGH.level == value) {
            return Axis.HIGH;
         } else if (2094287423 * Axis.URGENT.level == value) {
            return Axis.URGENT;
         } else {
            return value == 2094287423 * Axis.CRITICAL.level ? Axis.CRITICAL : null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.p(" + ')');
      }
   }

   public static PacketType[] getAllTypes(byte dummy) {
      try {
         // Builds a new array on every call, so a caller may modify the result without affecting
         // other callers. The element order is fixed by this literal. Any caller that picks a type
         // by array position depends on it, and inserting, removing or reordering an entry shifts
         // every later position.
         return new PacketType[]{PacketType.amq, PacketType.ij, PacketType.ku, PacketType.ru, PacketType.abh, PacketType.aai, PacketType.apg, PacketType.ahx, PacketType.oo, PacketType.ug, PacketType.ami, PacketType.akf,
               PacketType.ano, PacketType.pg, PacketType.arf, PacketType.wd, PacketType.vj, PacketType.mm, PacketType.ake, PacketType.ahy, PacketType.au, PacketType.kv, PacketType.ans, PacketType.gz, PacketType.hp,
               PacketType.pz, PacketType.pe, PacketType.cd, PacketType.ahs, PacketType.vw, PacketType.aoc, PacketType.il, PacketType.z, PacketType.xe, PacketType.uo, PacketType.hs, PacketType.aon, PacketType.abu,
               PacketType.ard, PacketType.bj, PacketType.gu, PacketType.ajt, PacketType.jt, PacketType.uy, PacketType.aje, PacketType.vr, PacketType.anr, PacketType.xm, PacketType.hk, PacketType.ju, PacketType.aik,
               PacketType.vp, PacketType.xj, PacketType.amd, PacketType.rf, PacketType.zr, PacketType.nl, PacketType.ry, PacketType.pq, PacketType.to, PacketType.tl, PacketType.if__2, PacketType.aih, PacketType.bf,
               PacketType.ya, PacketType.ajf, PacketType.nd, PacketType.aoi, PacketType.alj, PacketType.te, PacketType.av, PacketType.aa, PacketType.all, PacketType.ig, PacketType.abm, PacketType.aij, PacketType.pt,
               PacketType.di, PacketType.or, PacketType.os, PacketType.dh, PacketType.aad, PacketType.abt, PacketType.aam, PacketType.yr, PacketType.pr, PacketType.alq, PacketType.vz, PacketType.aqb, PacketType.lt,
               PacketType.tz, PacketType.ic, PacketType.dx, PacketType.al, PacketType.wa, PacketType.za, PacketType.ra, PacketType.sk, PacketType.aiz, PacketType.vo, PacketType.adc, PacketType.vi, PacketType.tg, PacketType.yd,
               PacketType.mh, PacketType.aco, PacketType.ae, PacketType.bs, PacketType.qj, PacketType.aqr, PacketType.abi, PacketType.aar, PacketType.xv, PacketType.aag, PacketType.sm, PacketType.aac, PacketType.oh,
               PacketType.wz, PacketType.aep, PacketType.pv, PacketType.wm, PacketType.amh, PacketType.akt, PacketType.yb, PacketType.akk, PacketType.dr, PacketType.alh, PacketType.fe, PacketType.qm, PacketType.afw,
               PacketType.fx, PacketType.aqw, PacketType.adj, PacketType.rd, PacketType.by, PacketType.rt, PacketType.bq, PacketType.adr, PacketType.sb, PacketType.ada, PacketType.cf, PacketType.zc, PacketType.kt,
               PacketType.abz, PacketType.agp, PacketType.hz, PacketType.js, PacketType.rn, PacketType.aqq, PacketType.ajh, PacketType.uk, PacketType.ahe, PacketType.afg, PacketType.agr, PacketType.apw, PacketType.eo,
               PacketType.ab, PacketType.aav, PacketType.px, PacketType.aal, PacketType.lm, PacketType.agy, PacketType.aqo, PacketType.acu, PacketType.acs, PacketType.wk, PacketType.zq, PacketType.ko, PacketType.abx,
               PacketType.in, PacketType.ajr, PacketType.se, PacketType.aek, PacketType.aoz, PacketType.alm, PacketType.cb, PacketType.apa, PacketType.vy, PacketType.sd, PacketType.agn, PacketType.jp, PacketType.jj,
               PacketType.ma, PacketType.zw, PacketType.ps, PacketType.ah, PacketType.aex, PacketType.aom, PacketType.aeb, PacketType.ee, PacketType.mq, PacketType.su, PacketType.ago, PacketType.re, PacketType.vt,
               PacketType.ow, PacketType.abf, PacketType.aem, PacketType.fp, PacketType.ys, PacketType.aqi, PacketType.afk, PacketType.fk, PacketType.lx_2, PacketType.cs, PacketType.xk, PacketType.ahn, PacketType.un,
               PacketType.xo, PacketType.aql, PacketType.apq, PacketType.ue, PacketType.da, PacketType.i, PacketType.lb, PacketType.lk, PacketType.ado, PacketType.adv, PacketType.qi, PacketType.aoa, PacketType.sc, PacketType.e,
               PacketType.akg, PacketType.alp, PacketType.mk, PacketType.zk, PacketType.ov, PacketType.adu, PacketType.at, PacketType.aln, PacketType.va, PacketType.acm, PacketType.abp, PacketType.lp, PacketType.fl,
               PacketType.nz, PacketType.amf, PacketType.bu, PacketType.h, PacketType.aj, PacketType.qe, PacketType.ank, PacketType.io, PacketType.tv, PacketType.qr, PacketType.vg, PacketType.nn, PacketType.acn, PacketType.ng,
               PacketType.cp, PacketType.apc, PacketType.zd, PacketType.vx, PacketType.amz, PacketType.iq, PacketType.anm, PacketType.vs, PacketType.api, PacketType.abn, PacketType.bk, PacketType.aca, PacketType.afh,
               PacketType.ks, PacketType.amb, PacketType.abe, PacketType.aed, PacketType.pk, PacketType.sz, PacketType.adx, PacketType.aog, PacketType.akc, PacketType.amk, PacketType.afi, PacketType.alb, PacketType.aoo,
               PacketType.anu, PacketType.oz, PacketType.ahr, PacketType.gw, PacketType.aiw, PacketType.hg, PacketType.bw, PacketType.anx, PacketType.ex, PacketType.ain, PacketType.anc, PacketType.aiy, PacketType.adz,
               PacketType.rg, PacketType.nv, PacketType.acf, PacketType.aef, PacketType.adm, PacketType.kg, PacketType.pc, PacketType.kl, PacketType.ajk, PacketType.aq, PacketType.agd, PacketType.anh, PacketType.ap,
               PacketType.afs, PacketType.lc, PacketType.aps, PacketType.aig, PacketType.amy, PacketType.afu, PacketType.yc, PacketType.kk, PacketType.aof, PacketType.qq, PacketType.ajo, PacketType.aia, PacketType.aqe,
               PacketType.aph, PacketType.ie, PacketType.afr, PacketType.td, PacketType.hx, PacketType.adl, PacketType.aej, PacketType.rk, PacketType.yj, PacketType.aoh, PacketType.xp, PacketType.amu, PacketType.zs,
               PacketType.zz, PacketType.afj, PacketType.aah, PacketType.ce, PacketType.am, PacketType.oj, PacketType.hv, PacketType.qv, PacketType.bd, PacketType.agh, PacketType.db, PacketType.ny, PacketType.anb,
               PacketType.ahu, PacketType.aiv, PacketType.aax, PacketType.kj, PacketType.afl, PacketType.alf, PacketType.aod, PacketType.adt, PacketType.afv, PacketType.qg, PacketType.yp, PacketType.nk, PacketType.lq,
               PacketType.nh, PacketType.hq, PacketType.dq, PacketType.aby, PacketType.ahv, PacketType.ang, PacketType.xi, PacketType.lg, PacketType.aft, PacketType.bl, PacketType.dm, PacketType.eq, PacketType.go,
               PacketType.aqg, PacketType.d, PacketType.agj, PacketType.ei, PacketType.mz, PacketType.ew, PacketType.aot, PacketType.mf, PacketType.akz, PacketType.ir, PacketType.ki, PacketType.sg, PacketType.ok,
               PacketType.akq, PacketType.ajl, PacketType.ls, PacketType.yx, PacketType.ahb, PacketType.lh, PacketType.gm, PacketType.ajn, PacketType.kw, PacketType.ald, PacketType.alx, PacketType.hm, PacketType.iv,
               PacketType.abc, PacketType.vf, PacketType.bv, PacketType.yv, PacketType.fu, PacketType.up, PacketType.qy, PacketType.ack, PacketType.aqc, PacketType.adn, PacketType.ws, PacketType.ye_2, PacketType.kp,
               PacketType.wj, PacketType.of, PacketType.ak, PacketType.aey, PacketType.acz, PacketType.any, PacketType.ty, PacketType.fc, PacketType.xd, PacketType.fd, PacketType.tu, PacketType.xw, PacketType.hi, PacketType.ba,
               PacketType.ahl, PacketType.ik, PacketType.cg, PacketType.fw, PacketType.eg, PacketType.eb, PacketType.om, PacketType.mn, PacketType.adb, PacketType.qu, PacketType.act, PacketType.kf, PacketType.acl,
               PacketType.yz, PacketType.aio, PacketType.el, PacketType.akm, PacketType.vq, PacketType.kn, PacketType.fm, PacketType.aeh, PacketType.ms, PacketType.nf, PacketType.acq, PacketType.c, PacketType.dl, PacketType.py,
               PacketType.ib, PacketType.lv, PacketType.vh, PacketType.aqy, PacketType.jh, PacketType.als, PacketType.xg, PacketType.mw, PacketType.aox, PacketType.qa, PacketType.adq, PacketType.acv, PacketType.afo,
               PacketType.hh, PacketType.po, PacketType.rm, PacketType.jc, PacketType.mt, PacketType.aez, PacketType.mx, PacketType.fn, PacketType.pp, PacketType.mp, PacketType.aeu, PacketType.nm, PacketType.ale,
               PacketType.amt, PacketType.dj, PacketType.ach, PacketType.alw, PacketType.as, PacketType.jx, PacketType.tr, PacketType.arn, PacketType.pd, PacketType.wt, PacketType.jw, PacketType.aif, PacketType.zj,
               PacketType.ais, PacketType.aie, PacketType.ana, PacketType.hl, PacketType.aqk, PacketType.xu, PacketType.apl, PacketType.ul, PacketType.a, PacketType.ajq, PacketType.ajb, PacketType.vm, PacketType.eh,
               PacketType.pf, PacketType.it, PacketType.zy, PacketType.uc, PacketType.ajm, PacketType.jk, PacketType.aqn, PacketType.tp, PacketType.o, PacketType.agq, PacketType.alg, PacketType.em, PacketType.apk,
               PacketType.dy, PacketType.ui, PacketType.anf, PacketType.ln, PacketType.abj, PacketType.aju, PacketType.fo, PacketType.akl, PacketType.ux, PacketType.kq, PacketType.ame, PacketType.aaa, PacketType.rl,
               PacketType.th, PacketType.xt, PacketType.jb, PacketType.vb, PacketType.ajs, PacketType.lr, PacketType.afa, PacketType.hc, PacketType.bg, PacketType.zf, PacketType.acp, PacketType.qo, PacketType.nt,
               PacketType.aja, PacketType.abq, PacketType.anp, PacketType.acy, PacketType.apr, PacketType.aan, PacketType.amp, PacketType.acr, PacketType.apu, PacketType.cr, PacketType.hb, PacketType.qp, PacketType.apj,
               PacketType.gl, PacketType.on, PacketType.g, PacketType.zb, PacketType.ck, PacketType.qs, PacketType.afy, PacketType.jy, PacketType.kb, PacketType.apv, PacketType.ay_2, PacketType.ky, PacketType.gk, PacketType.wb,
               PacketType.alu, PacketType.ajj, PacketType.bz, PacketType.mi, PacketType.fa, PacketType.nw, PacketType.cj, PacketType.yh, PacketType.ud, PacketType.anv, PacketType.amo, PacketType.ua, PacketType.ahc,
               PacketType.aer, PacketType.gy, PacketType.bx, PacketType.gr, PacketType.lw, PacketType.alt, PacketType.od, PacketType.wl, PacketType.aee, PacketType.qc, PacketType.ly, PacketType.zi, PacketType.ail,
               PacketType.gs, PacketType.aff, PacketType.ama, PacketType.aqm, PacketType.so, PacketType.ze, PacketType.jn, PacketType.du, PacketType.gf, PacketType.age, PacketType.ft, PacketType.rw, PacketType.xx,
               PacketType.jm, PacketType.vl, PacketType.aei, PacketType.aat, PacketType.cq, PacketType.vd, PacketType.aic, PacketType.aqd, PacketType.aaq, PacketType.aiq, PacketType.bi, PacketType.ek, PacketType.dz,
               PacketType.yw, PacketType.agu, PacketType.pw, PacketType.vu, PacketType.akn, PacketType.ape, PacketType.vk, PacketType.gx, PacketType.hu, PacketType.pn, PacketType.zh, PacketType.aen, PacketType.and,
               PacketType.ds, PacketType.rs, PacketType.no, PacketType.afc, PacketType.aji, PacketType.alo, PacketType.sh, PacketType.wh, PacketType.qd, PacketType.rz, PacketType.uw, PacketType.ax, PacketType.af, PacketType.ro,
               PacketType.yt, PacketType.ad, PacketType.hf, PacketType.kc, PacketType.wv, PacketType.jz, PacketType.yo, PacketType.uz, PacketType.ar, PacketType.jf, PacketType.cx, PacketType.je, PacketType.amm, PacketType.rc,
               PacketType.jr, PacketType.ahq, PacketType.cv, PacketType.ii, PacketType.qn, PacketType.iz, PacketType.ani, PacketType.rb, PacketType.ur, PacketType.aba, PacketType.pb, PacketType.gg, PacketType.sw, PacketType.sx,
               PacketType.la, PacketType.rv, PacketType.ads, PacketType.cl, PacketType.cy, PacketType.lz, PacketType.aow, PacketType.he, PacketType.tc, PacketType.aaz, PacketType.ta, PacketType.amj, PacketType.r,
               PacketType.acw, PacketType.im, PacketType.abb, PacketType.ou, PacketType.kh, PacketType.zv, PacketType.aqx, PacketType.aid, PacketType.hd, PacketType.ahd, PacketType.wi, PacketType.ant, PacketType.hj,
               PacketType.ka, PacketType.qt_2, PacketType.xf, PacketType.aoj, PacketType.aeq, PacketType.ti, PacketType.de, PacketType.aga, PacketType.kz, PacketType.jg, PacketType.ajp, PacketType.lf_2, PacketType.ajg,
               PacketType.tk, PacketType.sv, PacketType.xc, PacketType.is, PacketType.vc, PacketType.ef, PacketType.abd, PacketType.zp, PacketType.aeo, PacketType.abg, PacketType.ns, PacketType.bb, PacketType.uj, PacketType.qz,
               PacketType.apn, PacketType.er, PacketType.uh, PacketType.ajc, PacketType.aqt, PacketType.acc, PacketType.uq, PacketType.aov, PacketType.mu, PacketType.akj, PacketType.yl, PacketType.yn, PacketType.fs,
               PacketType.dt, PacketType.ao, PacketType.ca, PacketType.tf, PacketType.co, PacketType.wg, PacketType.dk, PacketType.u, PacketType.mj, PacketType.afq, PacketType.dp, PacketType.alz, PacketType.aci, PacketType.wn,
               PacketType.et, PacketType.wx, PacketType.tn, PacketType.nj, PacketType.agi, PacketType.yf, PacketType.tm, PacketType.adh, PacketType.amg, PacketType.jo, PacketType.abr, PacketType.aao, PacketType.aht,
               PacketType.gn, PacketType.acg, PacketType.ael, PacketType.aqu, PacketType.ml, PacketType.agx, PacketType.agk, PacketType.ag, PacketType.apz, PacketType.id, PacketType.qx, PacketType.aaw, PacketType.afm,
               PacketType.br, PacketType.ct, PacketType.aqs, PacketType.jq, PacketType.aae, PacketType.og, PacketType.aak, PacketType.ne, PacketType.ke, PacketType.afb, PacketType.qf, PacketType.ac, PacketType.ey,
               PacketType.lj, PacketType.aks, PacketType.aas, PacketType.pa, PacketType.aqh, PacketType.ahw, PacketType.anj, PacketType.kd, PacketType.gp, PacketType.ahz, PacketType.aev, PacketType.fq, PacketType.es,
               PacketType.agz, PacketType.vn, PacketType.akx, PacketType.rr, PacketType.apo, PacketType.wq, PacketType.m, PacketType.iy, PacketType.aaj, PacketType.zo, PacketType.sp, PacketType.ih, PacketType.pl, PacketType.ss,
               PacketType.apb, PacketType.fi, PacketType.aly, PacketType.aok, PacketType.yy, PacketType.apf, PacketType.akw, PacketType.qb, PacketType.jv, PacketType.qh, PacketType.aqa, PacketType.agw, PacketType.zx,
               PacketType.sf, PacketType.ri, PacketType.ve, PacketType.aqv, PacketType.agt, PacketType.cn, PacketType.ahh, PacketType.acb, PacketType.xr, PacketType.iu, PacketType.xy, PacketType.tj, PacketType.fj,
               PacketType.akv, PacketType.ams, PacketType.zg, PacketType.dw, PacketType.wc, PacketType.t, PacketType.pm, PacketType.eu, PacketType.uu, PacketType.aou, PacketType.aab, PacketType.afx, PacketType.xs,
               PacketType.anz, PacketType.wu, PacketType.ahf, PacketType.acj, PacketType.uf, PacketType.agm, PacketType.bc, PacketType.ox, PacketType.dg, PacketType.nr, PacketType.alc, PacketType.fv, PacketType.aml,
               PacketType.nu, PacketType.y, PacketType.uv, PacketType.ja, PacketType.aor, PacketType.nx, PacketType.apm, PacketType.adi, PacketType.bh, PacketType.apd, PacketType.amw, PacketType.adf, PacketType.yk,
               PacketType.amn, PacketType.zm, PacketType.ajx, PacketType.iw, PacketType.gb, PacketType.aky, PacketType.alk, PacketType.adw, PacketType.cc, PacketType.ut, PacketType.yq, PacketType.ia, PacketType.xn,
               PacketType.ch, PacketType.kx, PacketType.ea, PacketType.ht, PacketType.abl, PacketType.xz, PacketType.ql, PacketType.zn, PacketType.ala, PacketType.ahp, PacketType.akh, PacketType.tt, PacketType.ajd,
               PacketType.acx, PacketType.aiu, PacketType.aqz, PacketType.k, PacketType.ace, PacketType.aay, PacketType.ajy, PacketType.add, PacketType.gd, PacketType.mo, PacketType.adk, PacketType.ot, PacketType.tx,
               PacketType.ge, PacketType.anq, PacketType.bn, PacketType.aau, PacketType.do__2, PacketType.pi, PacketType.si, PacketType.ej, PacketType.s, PacketType.oe, PacketType.st, PacketType.aec, PacketType.fy,
               PacketType.we, PacketType.ym, PacketType.lo, PacketType.bp, PacketType.v, PacketType.qw, PacketType.b, PacketType.yg, PacketType.agb, PacketType.en, PacketType.akp, PacketType.hr, PacketType.xq, PacketType.rj,
               PacketType.mr, PacketType.bo, PacketType.afn, PacketType.aho, PacketType.cm, PacketType.tq, PacketType.apt, PacketType.aim, PacketType.oa, PacketType.hw, PacketType.mc, PacketType.zt, PacketType.kr,
               PacketType.afd, PacketType.alr, PacketType.agv, PacketType.oy, PacketType.ff, PacketType.sa, PacketType.yi, PacketType.aos, PacketType.akb, PacketType.afp, PacketType.mb, PacketType.ep, PacketType.ec,
               PacketType.dv, PacketType.zu, PacketType.ev, PacketType.cz, PacketType.my, PacketType.rh, PacketType.xl, PacketType.aii, PacketType.tw, PacketType.vv, PacketType.ez, PacketType.ann, PacketType.abw,
               PacketType.ade, PacketType.jd, PacketType.cw, PacketType.nq, PacketType.air, PacketType.pj, PacketType.pu, PacketType.aaf, PacketType.na, PacketType.wf, PacketType.sq, PacketType.fg, PacketType.ix, PacketType.wp,
               PacketType.aoe, PacketType.n, PacketType.j, PacketType.ts, PacketType.ld, PacketType.gq, PacketType.gc, PacketType.wy, PacketType.mg, PacketType.aeg, PacketType.fb, PacketType.ci, PacketType.aet, PacketType.ip,
               PacketType.aap, PacketType.ph, PacketType.nb, PacketType.sn, PacketType.wo, PacketType.akr, PacketType.tb, PacketType.aoy, PacketType.app, PacketType.oi, PacketType.ako, PacketType.xb, PacketType.w,
               PacketType.agg, PacketType.ane, PacketType.dd, PacketType.cu, PacketType.oq, PacketType.gi, PacketType.hn, PacketType.aob, PacketType.jl, PacketType.adp, PacketType.apx, PacketType.me, PacketType.ahk,
               PacketType.acd, PacketType.anl, PacketType.ahj, PacketType.aha, PacketType.aki, PacketType.yu, PacketType.aw, PacketType.amc, PacketType.az, PacketType.agl, PacketType.hy, PacketType.l, PacketType.apy,
               PacketType.arv, PacketType.abk, PacketType.akd, PacketType.ahg, PacketType.ajw, PacketType.f, PacketType.sr, PacketType.aka, PacketType.aip, PacketType.aol, PacketType.fh, PacketType.gv, PacketType.abv,
               PacketType.q, PacketType.ww, PacketType.aix, PacketType.dc, PacketType.bt, PacketType.lu, PacketType.aop, PacketType.be, PacketType.aea, PacketType.um, PacketType.md, PacketType.gj, PacketType.aes,
               PacketType.aqf, PacketType.op, PacketType.ags, PacketType.ai, PacketType.ed, PacketType.gh, PacketType.sl, PacketType.anw, PacketType.ub, PacketType.ll, PacketType.np, PacketType.mv, PacketType.afz,
               PacketType.xa, PacketType.agf, PacketType.df, PacketType.aib, PacketType.amx, PacketType.agc, PacketType.alv, PacketType.ol, PacketType.km, PacketType.ji, PacketType.ajz, PacketType.ha, PacketType.afe,
               PacketType.aoq, PacketType.abs, PacketType.fr, PacketType.aew, PacketType.ho, PacketType.aqj, PacketType.xh, PacketType.dn, PacketType.ga_2, PacketType.qk, PacketType.gt, PacketType.zl, PacketType.rx,
               PacketType.ni, PacketType.ali, PacketType.an, PacketType.ahi, PacketType.nc, PacketType.aku, PacketType.oc, PacketType.fz, PacketType.amv, PacketType.sj, PacketType.ait, PacketType.rp, PacketType.sy,
               PacketType.amr, PacketType.p, PacketType.bm, PacketType.ajv, PacketType.rq, PacketType.ob, PacketType.li, PacketType.abo, PacketType.ahm, PacketType.wr, PacketType.le, PacketType.aqp, PacketType.adg,
               PacketType.ady, PacketType.x, PacketType.us};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hx.p(" + ')');
      }
   }
}
