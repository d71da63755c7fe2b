/*
 * Runs a fixed straight-line Boolean circuit over the many integer fields of a shared CipherState,
 * using only XOR, AND, OR and AND-NOT. Every operator acts on each bit position separately, so
 * each bit of the fields is an independent lane, and one call evaluates the circuit once per lane
 * of the field width. The class keeps a single reference to the state it is given. applySbox reads
 * and overwrites those fields in place, one assignment after another, and leaves its results in
 * the state rather than in the byte arrays. Many fields serve in turn as input, scratch temporary
 * and accumulated output, so the order of the assignments is part of the computation.
 */
package unnamed;

/**
 * Holds no data beyond the state reference, so two instances built on the same CipherState act on
 * the same fields, and applying both runs the circuit twice over that state.
 */
final class BitslicedSbox implements BlockTransform {

    /**
     * The reference is stored as given, and a Java assignment does not copy the object, so any
     * other holder of this CipherState sees each field change as applySbox runs; anything written
     * to the state between calls becomes the next call's input.
     */
    final CipherState state;

    /**
     * The only constructor that sets the field; the package-level constructor below delegates
     * here.
     */
    private BitslicedSbox(CipherState state) {
        this.state = state;

    }

    /**
     * Delegates to the private constructor, which stores the state reference.
     */
    BitslicedSbox(CipherState state, byte accessTag) {
        this(state);
    }

    // One bitsliced S-box pass over the shared cipher state; the byte arrays are not touched here.
    @Override
    public final void applySbox(byte[] input, byte[] output) {
        // Each statement reads the current field values and writes one field, so every later
        // statement sees the new value. For example, slice160 becomes slice120 ^ slice160 ^
        // slice25 over this statement and the next, is consumed by the slice148 update, and only
        // then is replaced by slice150 ^ slice39. The fields must be int or long, since the
        // results are assigned back without casts.
        state.slice160 = state.slice120 ^ state.slice160;
        state.slice160 = state.slice160 ^ state.slice25;
        state.slice148 = state.slice160 ^ state.slice148;
        // slice121 is narrowed to slice25 & slice121 and then XORed with slice150, which must
        // still hold its incoming value; the slice1 ^ slice55 assignment that follows replaces
        // slice150, so these two statements cannot move after it.
        state.slice121 = state.slice25 & state.slice121;
        state.slice121 = state.slice150 ^ state.slice121;
        state.slice150 = state.slice1 ^ state.slice55;
        state.slice160 = state.slice150 ^ state.slice39;
        // The OR followed by XOR with slice150 clears exactly the bits of slice150: (slice39 |
        // slice150) ^ slice150 equals slice39 & ~slice150. With slice39 = 1 and slice150 = 1 the
        // lane gives 1 ^ 1 = 0; with slice39 = 1 and slice150 = 0 it gives 1.
        state.slice120 = state.slice39 | state.slice150;
        state.slice120 = state.slice150 ^ state.slice120;
        state.slice73 = state.slice120 ^ state.slice73;
        // The same OR is computed again because slice120 was used up by the XOR into slice73 just
        // before; the new value is then masked by ~slice63 before it feeds slice145.
        state.slice120 = state.slice39 | state.slice150;
        state.slice120 = state.slice120 & ~state.slice63;
        state.slice120 = state.slice155 ^ state.slice120;
        state.slice145 = state.slice120 ^ state.slice145;
        // Builds slice55 ^ (slice1 & ~slice39), forces ones wherever slice63 is set, XORs in
        // slice138, forces ones wherever slice47 is set, and finally folds in the slice73 computed
        // above. Here OR with a field acts as a mask that sets lanes, and AND-NOT as one that
        // clears them.
        state.slice120 = state.slice1 & ~state.slice39;
        state.slice120 = state.slice55 ^ state.slice120;
        state.slice120 = state.slice63 | state.slice120;
        state.slice120 = state.slice138 ^ state.slice120;
        state.slice120 = state.slice47 | state.slice120;
        state.slice120 = state.slice73 ^ state.slice120;
        // slice73 becomes a scratch value only after the previous statement has read it; from here
        // it carries (slice1 ^ slice17) & slice25 and the values built from that.
        state.slice73 = state.slice1 ^ state.slice17;
        state.slice73 = state.slice73 & state.slice25;
        state.slice73 = state.slice147 ^ state.slice73;
        state.slice73 = state.slice63 & ~state.slice73;
        state.slice73 = state.slice121 ^ state.slice73;
        // slice99 and then slice26 are updated by XOR with the value just computed. The new
        // slice26 is read at once to derive slice99 = slice26 & ~slice42 and slice73 = slice42 |
        // slice26, which stay untouched until the slice4 steps further down.
        state.slice99 = state.slice73 ^ state.slice99;
        state.slice26 = state.slice99 ^ state.slice26;
        state.slice99 = state.slice26 & ~state.slice42;
        state.slice73 = state.slice42 | state.slice26;
        // slice147 holds slice55 & slice1 and is not written again until the slice55 & ~slice147
        // step, so that step yields slice55 & ~slice1. With slice55 = 1 and slice1 = 1 the lane
        // gives 1 & ~1 = 0; with slice1 = 0 it gives 1.
        state.slice147 = state.slice55 & state.slice1;
        state.slice138 = state.slice147 & state.slice63;
        state.slice138 = state.slice141 ^ state.slice138;
        state.slice138 = state.slice138 & ~state.slice47;
        // slice135 is first XORed with slice147 and passed into slice70. It is then reused for
        // slice150 ^ (slice147 & ~slice39), where slice150 is still slice1 ^ slice55. The OR with
        // slice63 and the XOR with slice160 then read the slice160 set by the slice150 ^ slice39
        // step.
        state.slice135 = state.slice147 ^ state.slice135;
        state.slice70 = state.slice135 ^ state.slice70;
        state.slice70 = state.slice47 | state.slice70;
        state.slice135 = state.slice147 & ~state.slice39;
        state.slice135 = state.slice150 ^ state.slice135;
        state.slice135 = state.slice63 | state.slice135;
        state.slice135 = state.slice160 ^ state.slice135;
        // slice85 takes the computed value, gets ones forced where slice31 is set and slice72
        // folded in, and is then accumulated into slice58. The new slice58 at once clears lanes of
        // slice42 and slice26 for slice85 and slice72, whose old values have just been read.
        state.slice85 = state.slice135 ^ state.slice85;
        state.slice85 = state.slice85 | state.slice31;
        state.slice85 = state.slice72 ^ state.slice85;
        state.slice58 = state.slice85 ^ state.slice58;
        state.slice85 = state.slice42 & ~state.slice58;
        state.slice72 = state.slice26 & ~state.slice58;
        state.slice135 = state.slice39 | state.slice147;
        state.slice135 = state.slice91 ^ state.slice135;
        // The AND-NOT followed by XOR keeps only the shared bits: slice147 ^ (slice147 & ~slice39)
        // equals slice147 & slice39, that is slice55 & slice1 & slice39.
        state.slice91 = state.slice147 & ~state.slice39;
        state.slice91 = state.slice147 ^ state.slice91;
        state.slice150 = state.slice91 & ~state.slice63;
        state.slice150 = state.slice89 ^ state.slice150;
        state.slice138 = state.slice150 ^ state.slice138;
        state.slice138 = state.slice138 | state.slice31;
        state.slice138 = state.slice120 ^ state.slice138;
        // slice60 is updated here and drives a long run of terms built from slice6, slice14 and
        // slice38. These are held in slice89, slice132, slice155, slice161, slice110 and others
        // until slice30 and slice22 become available further down.
        state.slice60 = state.slice138 ^ state.slice60;
        state.slice138 = state.slice6 & state.slice60;
        state.slice120 = state.slice6 & ~state.slice60;
        state.slice120 = state.slice120 & state.slice14;
        state.slice120 = state.slice60 ^ state.slice120;
        state.slice111 = state.slice60 ^ state.slice111;
        // Both slice89 and slice150 receive slice6 & slice60 & ~slice38; the copy in slice89 waits
        // for the slice30 mask below, while slice150 is refined straight away.
        state.slice150 = state.slice60 & ~state.slice38;
        state.slice89 = state.slice6 & state.slice150;
        state.slice150 = state.slice6 & state.slice150;
        state.slice150 = state.slice60 ^ state.slice150;
        state.slice161 = state.slice150 ^ state.slice161;
        state.slice150 = state.slice150 & ~state.slice14;
        state.slice150 = state.slice60 ^ state.slice150;
        // slice141 starts as slice38 & ~slice60. slice155 takes slice141 ^ (slice6 & slice141),
        // which is slice141 & ~slice6, before slice141 is narrowed to slice6 & slice141; in the
        // other order slice155 would be zero in every lane.
        state.slice141 = state.slice38 & ~state.slice60;
        state.slice155 = state.slice6 & state.slice141;
        state.slice155 = state.slice141 ^ state.slice155;
        state.slice155 = state.slice155 & ~state.slice14;
        state.slice141 = state.slice6 & state.slice141;
        state.slice141 = state.slice14 & ~state.slice141;
        state.slice141 = state.slice111 ^ state.slice141;
        // With slice111 = slice38 | slice60, slice106 keeps slice6 & ~(slice38 | slice60), and the
        // slice132 step (slice38 | slice60) & ~slice60 reduces to slice38 & ~slice60.
        state.slice111 = state.slice38 | state.slice60;
        state.slice106 = state.slice6 & ~state.slice111;
        state.slice138 = state.slice111 ^ state.slice138;
        state.slice138 = state.slice14 & ~state.slice138;
        state.slice132 = state.slice111 & ~state.slice60;
        state.slice132 = state.slice6 & ~state.slice132;
        state.slice132 = state.slice111 ^ state.slice132;
        // With slice111 now slice38 & slice60, the slice108 step gives slice60 & ~(slice38 &
        // slice60), which is slice60 & ~slice38. slice110 and slice66 branch from slice6 &
        // ~slice108 before slice108 itself is rewritten as slice111 ^ (slice6 & ~slice108).
        state.slice111 = state.slice38 & state.slice60;
        state.slice97 = state.slice111 ^ state.slice6;
        state.slice97 = state.slice14 | state.slice97;
        state.slice108 = state.slice60 & ~state.slice111;
        state.slice110 = state.slice6 & ~state.slice108;
        state.slice66 = state.slice110 & state.slice14;
        state.slice110 = state.slice14 | state.slice110;
        state.slice110 = state.slice159 ^ state.slice110;
        state.slice108 = state.slice6 & ~state.slice108;
        state.slice108 = state.slice111 ^ state.slice108;
        state.slice97 = state.slice108 ^ state.slice97;
        // slice92 is folded with slice111, limited to slice14 and XORed with slice159, which must
        // still hold its incoming value; slice159 is overwritten only by the next statement, with
        // slice38 ^ slice60.
        state.slice92 = state.slice111 ^ state.slice92;
        state.slice92 = state.slice14 & state.slice92;
        state.slice92 = state.slice159 ^ state.slice92;
        // slice159 = slice38 ^ slice60 feeds slice136 and is then XORed with slice6 in place, so
        // slice66 receives slice38 ^ slice60 ^ slice6 XORed with its own earlier slice110 &
        // slice14 value.
        state.slice159 = state.slice38 ^ state.slice60;
        state.slice136 = state.slice6 & ~state.slice159;
        state.slice136 = state.slice111 ^ state.slice136;
        state.slice138 = state.slice136 ^ state.slice138;
        state.slice159 = state.slice159 ^ state.slice6;
        state.slice66 = state.slice159 ^ state.slice66;
        // Folds slice91 into slice157, sets lanes where slice47 is set, XORs in slice109, clears
        // lanes where slice31 is set and XORs in slice145 before the result is accumulated into
        // slice10. slice109 and slice145 still hold incoming or earlier values here and are
        // overwritten only afterwards.
        state.slice157 = state.slice91 ^ state.slice157;
        state.slice157 = state.slice47 | state.slice157;
        state.slice157 = state.slice109 ^ state.slice157;
        state.slice157 = state.slice157 & ~state.slice31;
        state.slice157 = state.slice145 ^ state.slice157;
        state.slice10 = state.slice157 ^ state.slice10;
        // Reads the slice147 of the slice55 & slice1 step, so the result is slice55 & ~slice1.
        // That is then ORed with slice39 and XORed with slice154 before slice154 itself is
        // replaced.
        state.slice147 = state.slice55 & ~state.slice147;
        state.slice147 = state.slice39 | state.slice147;
        state.slice147 = state.slice154 ^ state.slice147;
        // slice147 is split two ways: slice154 takes the slice63 lanes where slice147 is 0, and
        // slice147 keeps its own lanes outside slice63. Both read slice147, so slice154 has to be
        // computed first.
        state.slice154 = state.slice63 & ~state.slice147;
        state.slice154 = state.slice160 ^ state.slice154;
        state.slice64 = state.slice154 ^ state.slice64;
        state.slice147 = state.slice147 & ~state.slice63;
        state.slice147 = state.slice135 ^ state.slice147;
        state.slice70 = state.slice147 ^ state.slice70;
        state.slice70 = state.slice70 & ~state.slice31;
        state.slice70 = state.slice64 ^ state.slice70;
        // After slice8 is updated, slice8 & slice32 is written separately into slice64, slice154
        // and slice157, and slice8 & ~slice32 into slice70, slice160 and slice145, so that each
        // copy can be changed on its own by later steps.
        state.slice8 = state.slice70 ^ state.slice8;
        state.slice70 = state.slice8 & ~state.slice32;
        state.slice64 = state.slice8 & state.slice32;
        // slice147 and slice135 both start as slice64 & ~slice24, that is slice8 & slice32 &
        // ~slice24, and are then extended along different paths.
        state.slice147 = state.slice64 & ~state.slice24;
        state.slice135 = state.slice64 & ~state.slice24;
        state.slice154 = state.slice8 & state.slice32;
        state.slice160 = state.slice8 & ~state.slice32;
        // slice8 & ~slice32 and slice32 never share a set bit, so XOR acts as OR here and slice160
        // becomes slice8 | slice32. Lanes (1,0), (0,1) and (1,1) give 1; only (0,0) gives 0.
        state.slice160 = state.slice32 ^ state.slice160;
        state.slice157 = state.slice8 & state.slice32;
        state.slice145 = state.slice8 & ~state.slice32;
        // slice109 = slice9 & ~slice1 is used twice, folded into slice126 here and into slice67 a
        // little later, before it is overwritten with the slice17 and slice1 term.
        state.slice109 = state.slice9 & ~state.slice1;
        state.slice126 = state.slice109 ^ state.slice126;
        state.slice126 = state.slice126 & ~state.slice63;
        state.slice126 = state.slice121 ^ state.slice126;
        state.slice151 = state.slice126 ^ state.slice151;
        // slice30 is updated and then widens several prepared values: each of slice89, slice132
        // and slice155 becomes its prepared part ORed with slice30 and XORed with another term
        // from the slice60 steps.
        state.slice30 = state.slice151 ^ state.slice30;
        state.slice89 = state.slice30 | state.slice89;
        state.slice89 = state.slice120 ^ state.slice89;
        state.slice132 = state.slice30 | state.slice132;
        state.slice132 = state.slice108 ^ state.slice132;
        state.slice155 = state.slice30 | state.slice155;
        state.slice155 = state.slice97 ^ state.slice155;
        state.slice143 = state.slice30 ^ state.slice143;
        // slice97 = slice0 | slice30, and the next statement clears slice30 from it, giving slice0
        // & ~slice30. slice120 then keeps the slice54 lanes outside that and XORs in slice0.
        state.slice97 = state.slice0 | state.slice30;
        state.slice108 = state.slice97 & ~state.slice30;
        state.slice120 = state.slice54 & ~state.slice108;
        state.slice120 = state.slice0 ^ state.slice120;
        // slice54 & ~slice97 has no bit in common with slice97, so the XOR acts as OR and slice151
        // becomes slice0 | slice30 | slice54.
        state.slice151 = state.slice54 & ~state.slice97;
        state.slice151 = state.slice97 ^ state.slice151;
        state.slice126 = state.slice54 & ~state.slice97;
        // slice54 & slice121 is written into slice91, slice159 and slice136, and slice54 & slice81
        // into slice119, slice87, slice96, slice163 and slice81 itself, so that each copy can be
        // finished with its own term. The in-place update of slice81 comes after every read of its
        // unmasked value.
        state.slice121 = state.slice0 & state.slice30;
        state.slice91 = state.slice54 & state.slice121;
        state.slice91 = state.slice0 ^ state.slice91;
        state.slice159 = state.slice54 & state.slice121;
        state.slice136 = state.slice54 & state.slice121;
        state.slice136 = state.slice30 ^ state.slice136;
        state.slice81 = state.slice0 & ~state.slice30;
        state.slice126 = state.slice81 ^ state.slice126;
        state.slice119 = state.slice54 & state.slice81;
        state.slice77 = state.slice81 ^ state.slice54;
        state.slice87 = state.slice54 & state.slice81;
        state.slice87 = state.slice30 ^ state.slice87;
        state.slice96 = state.slice54 & state.slice81;
        state.slice163 = state.slice54 & state.slice81;
        state.slice163 = state.slice121 ^ state.slice163;
        state.slice81 = state.slice54 & state.slice81;
        // slice111 still holds slice38 & slice60; clearing its slice30 lanes and XORing slice106
        // uses slice106 before slice106 is rewritten as slice121 ^ (slice54 & slice30).
        state.slice111 = state.slice111 & ~state.slice30;
        state.slice111 = state.slice106 ^ state.slice111;
        state.slice106 = state.slice54 & state.slice30;
        state.slice106 = state.slice121 ^ state.slice106;
        // slice164 = slice30 & ~slice0 is folded into slice119 before slice164 is limited to
        // slice54 in place.
        state.slice164 = state.slice30 & ~state.slice0;
        state.slice119 = state.slice164 ^ state.slice119;
        state.slice164 = state.slice54 & state.slice164;
        state.slice138 = state.slice30 | state.slice138;
        state.slice138 = state.slice141 ^ state.slice138;
        state.slice141 = state.slice54 & state.slice30;
        state.slice141 = state.slice0 ^ state.slice141;
        // slice161, slice110 and slice150 each lose their slice30 lanes and take one more XOR
        // term; this finishes the values prepared in the slice60 steps.
        state.slice161 = state.slice161 & ~state.slice30;
        state.slice161 = state.slice92 ^ state.slice161;
        state.slice110 = state.slice110 & ~state.slice30;
        state.slice110 = state.slice66 ^ state.slice110;
        // slice66 = slice0 ^ slice30 seeds slice92, slice164 and slice96 before it is reduced in
        // place to slice0 ^ (slice54 & ~(slice0 ^ slice30)).
        state.slice66 = state.slice0 ^ state.slice30;
        state.slice92 = state.slice54 & ~state.slice66;
        state.slice164 = state.slice66 ^ state.slice164;
        state.slice96 = state.slice66 ^ state.slice96;
        state.slice66 = state.slice54 & ~state.slice66;
        state.slice66 = state.slice0 ^ state.slice66;
        state.slice150 = state.slice150 & ~state.slice30;
        state.slice150 = state.slice83 ^ state.slice150;
        // slice109 still holds slice9 & ~slice1 here; slice67 takes it and passes it through
        // slice122 and slice95 into slice40.
        state.slice67 = state.slice109 ^ state.slice67;
        state.slice122 = state.slice67 ^ state.slice122;
        state.slice95 = state.slice122 ^ state.slice95;
        // AND-NOT with a field on the left keeps the lanes of slice33 where the operand is clear:
        // with slice33 = 1 and slice95 = 0 the lane yields 1, and with slice95 = 1 it yields 0.
        state.slice95 = state.slice33 & ~state.slice95;
        state.slice95 = state.slice13 ^ state.slice95;
        state.slice40 = state.slice95 ^ state.slice40;
        // slice95 and slice13 both start as slice24 & ~slice40, and slice122 and slice67 both as
        // slice40 | slice24; these copies are finished only in the slice2 steps below.
        state.slice95 = state.slice24 & ~state.slice40;
        state.slice13 = state.slice24 & ~state.slice40;
        state.slice122 = state.slice40 | state.slice24;
        state.slice67 = state.slice40 | state.slice24;
        // (slice17 | slice1) ^ slice1 equals slice17 & ~slice1; the result is limited to slice25
        // lanes and XORed with slice156 before it reaches slice12.
        state.slice109 = state.slice17 | state.slice1;
        state.slice109 = state.slice1 ^ state.slice109;
        state.slice109 = state.slice109 & state.slice25;
        state.slice109 = state.slice156 ^ state.slice109;
        state.slice90 = state.slice109 ^ state.slice90;
        state.slice90 = state.slice33 & ~state.slice90;
        state.slice90 = state.slice148 ^ state.slice90;
        state.slice12 = state.slice90 ^ state.slice12;
        // slice104 loses its slice2 lanes and then passes through slice80, an OR with slice56 and
        // an XOR with slice124 into slice37, which then acts as a selector for many fields below.
        state.slice104 = state.slice104 & ~state.slice2;
        state.slice104 = state.slice139 ^ state.slice104;
        state.slice80 = state.slice104 ^ state.slice80;
        state.slice80 = state.slice56 | state.slice80;
        state.slice80 = state.slice124 ^ state.slice80;
        state.slice37 = state.slice80 ^ state.slice37;
        // Each x = slice37 & x; x = y ^ x pair picks per lane: where slice37 is 0 the result is y,
        // and where it is 1 it is x ^ y. For slice68, slice37 = 0 gives slice18 and slice37 = 1
        // gives slice68 ^ slice18; the OR with slice61 then forces ones where slice61 is set.
        state.slice68 = state.slice37 & state.slice68;
        state.slice68 = state.slice18 ^ state.slice68;
        state.slice68 = state.slice68 | state.slice61;
        // slice18 has already been read by the slice68 step before it is reused for slice65 ^
        // (slice37 & slice75). slice75 is read here unchanged and is rewritten only by its own
        // slice37 step further on.
        state.slice18 = state.slice37 & state.slice75;
        state.slice18 = state.slice65 ^ state.slice18;
        state.slice18 = state.slice130 | state.slice18;
        state.slice140 = state.slice37 & state.slice140;
        state.slice140 = state.slice94 ^ state.slice140;
        // With & ~slice78 the selector picks the complement: where slice37 is 1 the result is
        // ~slice78 ^ slice128, and where it is 0 it is slice128.
        state.slice78 = state.slice37 & ~state.slice78;
        state.slice78 = state.slice128 ^ state.slice78;
        state.slice74 = state.slice37 & state.slice74;
        state.slice74 = state.slice76 ^ state.slice74;
        state.slice74 = state.slice74 | state.slice61;
        // slice76 has already been read by the slice74 step before it is reused here for slice79 ^
        // (slice37 & ~slice118) and merged into slice18.
        state.slice76 = state.slice37 & ~state.slice118;
        state.slice76 = state.slice79 ^ state.slice76;
        state.slice18 = state.slice76 ^ state.slice18;
        state.slice75 = state.slice37 & state.slice75;
        state.slice75 = state.slice144 ^ state.slice75;
        state.slice75 = state.slice130 | state.slice75;
        state.slice125 = state.slice37 & state.slice125;
        state.slice125 = state.slice71 ^ state.slice125;
        // AND-NOT with slice61 clears the lanes where slice61 is set, whereas the slice68 and
        // slice74 steps use OR to force those lanes on.
        state.slice125 = state.slice125 & ~state.slice61;
        state.slice84 = state.slice37 & ~state.slice84;
        state.slice84 = state.slice69 ^ state.slice84;
        state.slice68 = state.slice84 ^ state.slice68;
        // slice16 takes the combined value; the following statements build its products with
        // slice8 and slice32, starting by reusing slice68 for slice32 & slice16.
        state.slice16 = state.slice68 ^ state.slice16;
        state.slice68 = state.slice32 & state.slice16;
        state.slice157 = state.slice68 ^ state.slice157;
        state.slice157 = state.slice24 | state.slice157;
        // slice84 becomes slice68 ^ (slice8 & ~(slice32 & ~slice68)); since slice68 is slice32 &
        // slice16, the inner term slice32 & ~slice68 equals slice32 & ~slice16.
        state.slice84 = state.slice32 & ~state.slice68;
        state.slice84 = state.slice8 & ~state.slice84;
        state.slice84 = state.slice68 ^ state.slice84;
        state.slice69 = state.slice8 & state.slice68;
        state.slice71 = state.slice8 & state.slice16;
        state.slice144 = state.slice71 & ~state.slice24;
        state.slice144 = state.slice160 ^ state.slice144;
        state.slice71 = state.slice24 | state.slice71;
        // slice76 = (slice32 & ~slice16) ^ slice8 is folded into slice135, which still holds
        // slice8 & slice32 & ~slice24, and slice135 then loses its slice0 lanes.
        state.slice76 = state.slice32 & ~state.slice16;
        state.slice76 = state.slice76 ^ state.slice8;
        state.slice135 = state.slice76 ^ state.slice135;
        state.slice135 = state.slice135 & ~state.slice0;
        // slice79 = slice16 & ~slice32 is shared by slice128, slice154 and slice144; slice79 is
        // ORed with slice24 in place only after all three have read it.
        state.slice79 = state.slice16 & ~state.slice32;
        state.slice128 = state.slice8 & state.slice79;
        state.slice128 = state.slice68 ^ state.slice128;
        state.slice128 = state.slice24 | state.slice128;
        state.slice128 = state.slice84 ^ state.slice128;
        state.slice154 = state.slice79 ^ state.slice154;
        state.slice84 = state.slice154 & ~state.slice24;
        state.slice84 = state.slice70 ^ state.slice84;
        state.slice84 = state.slice84 & ~state.slice0;
        state.slice84 = state.slice144 ^ state.slice84;
        // slice154 was read for slice84 just before being rewritten as slice24 & ~slice154, so the
        // two statements split it into its lanes outside slice24 and the slice24 lanes where it is
        // 0.
        state.slice154 = state.slice24 & ~state.slice154;
        state.slice154 = state.slice70 ^ state.slice154;
        state.slice154 = state.slice0 | state.slice154;
        state.slice144 = state.slice79 & ~state.slice0;
        state.slice79 = state.slice79 | state.slice24;
        // slice68 is reused as slice16 | slice32; slice94 takes (slice16 | slice32) ^ slice8 and
        // later (slice16 | slice32) & ~slice32, which equals slice16 & ~slice32.
        state.slice68 = state.slice16 | state.slice32;
        state.slice94 = state.slice68 ^ state.slice8;
        state.slice157 = state.slice94 ^ state.slice157;
        state.slice94 = state.slice68 & ~state.slice32;
        state.slice145 = state.slice94 ^ state.slice145;
        // slice145 is read for slice65 before it is ORed with slice24 in place, so slice65 is
        // built on the unwidened value.
        state.slice65 = state.slice145 | state.slice24;
        state.slice65 = state.slice64 ^ state.slice65;
        state.slice65 = state.slice65 & ~state.slice0;
        state.slice145 = state.slice145 | state.slice24;
        state.slice145 = state.slice76 ^ state.slice145;
        state.slice154 = state.slice145 ^ state.slice154;
        state.slice145 = state.slice8 & ~state.slice68;
        state.slice145 = state.slice68 ^ state.slice145;
        state.slice145 = state.slice24 & ~state.slice145;
        state.slice145 = state.slice160 ^ state.slice145;
        state.slice144 = state.slice145 ^ state.slice144;
        // slice145 = slice16 ^ slice32 feeds slice160 and is XORed into slice71, slice147 and
        // slice69, each of which was prepared above.
        state.slice145 = state.slice16 ^ state.slice32;
        state.slice160 = state.slice8 & state.slice145;
        state.slice160 = state.slice94 ^ state.slice160;
        state.slice79 = state.slice160 ^ state.slice79;
        state.slice79 = state.slice79 & ~state.slice0;
        state.slice79 = state.slice128 ^ state.slice79;
        state.slice71 = state.slice145 ^ state.slice71;
        state.slice135 = state.slice71 ^ state.slice135;
        state.slice147 = state.slice145 ^ state.slice147;
        state.slice147 = state.slice0 | state.slice147;
        state.slice147 = state.slice157 ^ state.slice147;
        state.slice69 = state.slice145 ^ state.slice69;
        state.slice69 = state.slice24 & state.slice69;
        state.slice69 = state.slice70 ^ state.slice69;
        state.slice65 = state.slice69 ^ state.slice65;
        // Another run of slice37 selector pairs: slice115 feeds slice75, slice118 is ORed with
        // slice130, and slice107 loses its slice61 lanes and is merged with slice78.
        state.slice115 = state.slice37 & state.slice115;
        state.slice115 = state.slice131 ^ state.slice115;
        state.slice75 = state.slice115 ^ state.slice75;
        state.slice118 = state.slice37 & ~state.slice118;
        state.slice118 = state.slice133 ^ state.slice118;
        state.slice118 = state.slice118 | state.slice130;
        state.slice107 = state.slice37 & ~state.slice107;
        state.slice107 = state.slice114 ^ state.slice107;
        state.slice107 = state.slice107 & ~state.slice61;
        state.slice107 = state.slice78 ^ state.slice107;
        // slice22 is updated and then masks values prepared in the slice60 and slice30 steps; for
        // slice111 this gives slice22 & ~slice111 before the XOR with slice110.
        state.slice22 = state.slice107 ^ state.slice22;
        state.slice111 = state.slice22 & ~state.slice111;
        state.slice111 = state.slice110 ^ state.slice111;
        state.slice29 = state.slice111 ^ state.slice29;
        // slice89 is kept only on slice22 lanes and XORed with slice150, and the result is folded
        // into slice33. slice132 and slice161 follow with slice22 & ~x instead, into slice51 and
        // slice55.
        state.slice89 = state.slice89 & state.slice22;
        state.slice89 = state.slice150 ^ state.slice89;
        state.slice33 = state.slice89 ^ state.slice33;
        state.slice132 = state.slice22 & ~state.slice132;
        state.slice132 = state.slice138 ^ state.slice132;
        state.slice51 = state.slice132 ^ state.slice51;
        state.slice161 = state.slice22 & ~state.slice161;
        state.slice161 = state.slice155 ^ state.slice161;
        state.slice55 = state.slice161 ^ state.slice55;
        // slice117 is formed with the slice37 selector and merged into slice118; slice59 then
        // limits the merged value before slice75 is folded in and slice62 is updated.
        state.slice117 = state.slice37 & ~state.slice117;
        state.slice117 = state.slice142 ^ state.slice117;
        state.slice118 = state.slice117 ^ state.slice118;
        state.slice117 = state.slice59 & state.slice118;
        state.slice117 = state.slice75 ^ state.slice117;
        state.slice62 = state.slice117 ^ state.slice62;
        // slice62 now masks many values from the slice30 steps: each is cleared on slice62 lanes
        // or ORed with slice62, XORed with a further term and often combined with slice38. For
        // slice97, slice0 | slice30 loses its slice62 lanes and takes slice91, and slice38 &
        // ~slice97 then gives 1 only where slice38 is 1 and that value is 0.
        state.slice117 = state.slice163 & ~state.slice62;
        state.slice117 = state.slice66 ^ state.slice117;
        state.slice117 = state.slice38 & ~state.slice117;
        state.slice66 = state.slice120 & ~state.slice62;
        state.slice66 = state.slice136 ^ state.slice66;
        state.slice97 = state.slice97 & ~state.slice62;
        state.slice97 = state.slice91 ^ state.slice97;
        state.slice97 = state.slice38 & ~state.slice97;
        state.slice87 = state.slice87 & ~state.slice62;
        state.slice87 = state.slice120 ^ state.slice87;
        state.slice91 = state.slice62 & ~state.slice119;
        state.slice91 = state.slice121 ^ state.slice91;
        state.slice151 = state.slice151 & ~state.slice62;
        state.slice151 = state.slice30 ^ state.slice151;
        state.slice97 = state.slice151 ^ state.slice97;
        // The OR with slice46 forces ones on slice46 lanes before slice151 is merged in and the
        // sum is accumulated into slice11.
        state.slice97 = state.slice46 | state.slice97;
        state.slice151 = state.slice120 & ~state.slice62;
        state.slice151 = state.slice163 ^ state.slice151;
        state.slice151 = state.slice38 & state.slice151;
        state.slice141 = state.slice62 | state.slice141;
        state.slice141 = state.slice77 ^ state.slice141;
        state.slice151 = state.slice141 ^ state.slice151;
        state.slice97 = state.slice151 ^ state.slice97;
        state.slice11 = state.slice97 ^ state.slice11;
        // slice31 is updated and its products with slice55 are prepared for the slice39 steps
        // below: slice65 = slice31 | slice55, slice97 = slice65 & ~slice55 (equal to slice31 &
        // ~slice55), slice151 = slice55 & slice31, and slice141 = slice55 & ~slice151 (equal to
        // slice55 & ~slice31).
        state.slice65 = state.slice65 & ~state.slice62;
        state.slice65 = state.slice154 ^ state.slice65;
        state.slice31 = state.slice65 ^ state.slice31;
        state.slice65 = state.slice31 | state.slice55;
        state.slice97 = state.slice65 & ~state.slice55;
        state.slice151 = state.slice55 & state.slice31;
        state.slice141 = state.slice55 & ~state.slice151;
        state.slice77 = state.slice31 & ~state.slice55;
        state.slice136 = state.slice31 ^ state.slice55;
        state.slice142 = state.slice55 & ~state.slice31;
        state.slice96 = state.slice96 & ~state.slice62;
        state.slice96 = state.slice108 ^ state.slice96;
        // slice108 is reused only after its slice0 & ~slice30 value has been read by the slice96
        // step just before.
        state.slice108 = state.slice62 | state.slice164;
        state.slice108 = state.slice126 ^ state.slice108;
        state.slice108 = state.slice38 & ~state.slice108;
        state.slice108 = state.slice87 ^ state.slice108;
        // slice84 is ORed with slice62 and XORed with slice135 and slice130; slice135 is rewritten
        // right after, from slice62 & ~slice0.
        state.slice84 = state.slice62 | state.slice84;
        state.slice84 = state.slice135 ^ state.slice84;
        state.slice84 = state.slice84 ^ state.slice130;
        state.slice135 = state.slice62 & ~state.slice0;
        state.slice135 = state.slice163 ^ state.slice135;
        state.slice135 = state.slice38 & state.slice135;
        state.slice135 = state.slice91 ^ state.slice135;
        state.slice135 = state.slice46 | state.slice135;
        state.slice135 = state.slice108 ^ state.slice135;
        // slice9 takes the accumulated value; the next steps finish slice159, slice106 and
        // slice117, each from a slice62-masked term.
        state.slice9 = state.slice135 ^ state.slice9;
        state.slice159 = state.slice159 & ~state.slice62;
        state.slice159 = state.slice81 ^ state.slice159;
        state.slice159 = state.slice38 & ~state.slice159;
        state.slice159 = state.slice66 ^ state.slice159;
        state.slice106 = state.slice62 | state.slice106;
        state.slice106 = state.slice119 ^ state.slice106;
        state.slice117 = state.slice106 ^ state.slice117;
        // slice62 & ~slice79 sets a lane only where slice62 is 1 and slice79 is 0. XOR with
        // slice154 gives the value folded into slice27, after which slice79 becomes a temporary
        // for slice0 & ~slice62.
        state.slice79 = state.slice62 & ~state.slice79;
        state.slice79 = state.slice154 ^ state.slice79;
        state.slice27 = state.slice79 ^ state.slice27;
        state.slice79 = state.slice0 & ~state.slice62;
        state.slice79 = state.slice143 ^ state.slice79;
        state.slice79 = state.slice38 & ~state.slice79;
        // slice41 is updated, and then slice33 & slice41 is written into slice144, slice147,
        // slice154, slice119 and slice66, and slice33 & ~slice41 into slice143 and slice106.
        // slice106 then becomes slice41 ^ (slice33 & ~slice41), which equals slice33 | slice41.
        state.slice144 = state.slice144 & ~state.slice62;
        state.slice144 = state.slice147 ^ state.slice144;
        state.slice41 = state.slice144 ^ state.slice41;
        state.slice144 = state.slice33 & state.slice41;
        state.slice147 = state.slice33 & state.slice41;
        state.slice143 = state.slice33 & ~state.slice41;
        state.slice154 = state.slice33 & state.slice41;
        state.slice106 = state.slice33 & ~state.slice41;
        state.slice106 = state.slice41 ^ state.slice106;
        state.slice119 = state.slice33 & state.slice41;
        state.slice66 = state.slice33 & state.slice41;
        // slice120, slice79 and slice159 combine into slice61; slice79 is then reused as slice61 ^
        // slice31 and later loses its slice23 lanes.
        state.slice120 = state.slice62 | state.slice120;
        state.slice120 = state.slice92 ^ state.slice120;
        state.slice79 = state.slice120 ^ state.slice79;
        state.slice79 = state.slice79 & ~state.slice46;
        state.slice79 = state.slice159 ^ state.slice79;
        state.slice61 = state.slice79 ^ state.slice61;
        state.slice79 = state.slice61 ^ state.slice31;
        // slice121 collects several slice62-, slice38- and slice46-masked terms and finally XORs
        // slice59; it then serves as a mask in the slice43 steps.
        state.slice121 = state.slice62 | state.slice121;
        state.slice121 = state.slice164 ^ state.slice121;
        state.slice121 = state.slice38 & ~state.slice121;
        state.slice121 = state.slice96 ^ state.slice121;
        state.slice121 = state.slice46 | state.slice121;
        state.slice121 = state.slice117 ^ state.slice121;
        state.slice121 = state.slice121 ^ state.slice59;
        // slice52 is updated and combined with slice28 and slice36: slice75 = slice52 & ~slice28,
        // and slice117 = slice52 & ~slice75, which equals slice52 & slice28.
        state.slice118 = state.slice118 | state.slice59;
        state.slice118 = state.slice75 ^ state.slice118;
        state.slice52 = state.slice118 ^ state.slice52;
        state.slice118 = state.slice28 | state.slice52;
        state.slice118 = state.slice36 & ~state.slice118;
        state.slice118 = state.slice52 ^ state.slice118;
        state.slice75 = state.slice52 & ~state.slice28;
        state.slice117 = state.slice52 & ~state.slice75;
        state.slice96 = state.slice44 | state.slice117;
        // slice6 still holds its incoming value here, since it is rewritten only near the end, and
        // slice60 holds its value from the slice60 update. Each partial result x becomes slice6 &
        // x and is then ORed with slice60 or has its slice60 lanes cleared.
        state.slice164 = state.slice36 & state.slice75;
        state.slice164 = state.slice75 ^ state.slice164;
        state.slice152 = state.slice75 ^ state.slice152;
        state.slice152 = state.slice152 & ~state.slice44;
        state.slice152 = state.slice123 ^ state.slice152;
        state.slice152 = state.slice6 & state.slice152;
        state.slice159 = state.slice36 & state.slice75;
        state.slice129 = state.slice75 ^ state.slice129;
        state.slice152 = state.slice129 ^ state.slice152;
        state.slice152 = state.slice152 & ~state.slice60;
        state.slice129 = state.slice36 & ~state.slice52;
        state.slice102 = state.slice52 ^ state.slice102;
        state.slice102 = state.slice102 & ~state.slice44;
        state.slice102 = state.slice52 ^ state.slice102;
        state.slice102 = state.slice6 & state.slice102;
        state.slice102 = state.slice118 ^ state.slice102;
        state.slice102 = state.slice60 | state.slice102;
        state.slice118 = state.slice52 & ~state.slice44;
        state.slice118 = state.slice164 ^ state.slice118;
        state.slice118 = state.slice6 & state.slice118;
        state.slice118 = state.slice112 ^ state.slice118;
        state.slice118 = state.slice60 | state.slice118;
        // slice112 = slice28 & ~slice52 is read by the slice120, slice159 and slice92 steps before
        // slice112 itself is rewritten through slice36 and slice28.
        state.slice112 = state.slice28 & ~state.slice52;
        state.slice120 = state.slice36 & ~state.slice112;
        state.slice120 = state.slice52 ^ state.slice120;
        state.slice120 = state.slice44 | state.slice120;
        state.slice120 = state.slice159 ^ state.slice120;
        state.slice120 = state.slice6 & state.slice120;
        state.slice159 = state.slice36 & ~state.slice112;
        state.slice159 = state.slice159 & ~state.slice44;
        state.slice92 = state.slice112 & ~state.slice44;
        state.slice112 = state.slice36 & state.slice112;
        state.slice112 = state.slice28 ^ state.slice112;
        state.slice112 = state.slice112 & state.slice44;
        state.slice112 = state.slice6 & ~state.slice112;
        // slice81 = slice28 & slice52 and slice123 = slice28 ^ slice52; further on, slice96
        // becomes slice28 ^ slice52 ^ slice36, and slice164 becomes that XOR slice44.
        state.slice81 = state.slice28 & state.slice52;
        state.slice135 = state.slice36 & state.slice81;
        state.slice135 = state.slice52 ^ state.slice135;
        state.slice135 = state.slice135 & ~state.slice44;
        state.slice135 = state.slice164 ^ state.slice135;
        state.slice135 = state.slice6 & ~state.slice135;
        state.slice81 = state.slice81 ^ state.slice36;
        state.slice81 = state.slice81 & state.slice44;
        state.slice81 = state.slice123 ^ state.slice81;
        state.slice81 = state.slice6 & state.slice81;
        state.slice123 = state.slice28 ^ state.slice52;
        state.slice164 = state.slice36 & ~state.slice123;
        state.slice164 = state.slice117 ^ state.slice164;
        state.slice96 = state.slice164 ^ state.slice96;
        state.slice81 = state.slice96 ^ state.slice81;
        state.slice96 = state.slice123 ^ state.slice36;
        state.slice164 = state.slice96 ^ state.slice44;
        state.slice112 = state.slice164 ^ state.slice112;
        state.slice102 = state.slice112 ^ state.slice102;
        // slice3 is updated; slice106 loses its slice3 lanes, and slice102 is reused for slice3 &
        // slice33.
        state.slice3 = state.slice102 ^ state.slice3;
        state.slice106 = state.slice106 & ~state.slice3;
        state.slice102 = state.slice3 & state.slice33;
        state.slice129 = state.slice123 ^ state.slice129;
        state.slice159 = state.slice129 ^ state.slice159;
        state.slice135 = state.slice159 ^ state.slice135;
        state.slice118 = state.slice135 ^ state.slice118;
        // slice5 is updated and combined with slice51: slice118 = slice5 ^ slice51, slice135 =
        // slice5 | slice51, slice159 and slice129 both equal slice5 & ~slice51, slice112 = slice51
        // & slice5 and slice164 = slice51 & ~slice5. For lanes (slice5, slice51) = (1,0): slice159
        // = 1 and slice164 = 0.
        state.slice5 = state.slice118 ^ state.slice5;
        state.slice118 = state.slice5 ^ state.slice51;
        state.slice135 = state.slice5 | state.slice51;
        state.slice159 = state.slice135 & ~state.slice51;
        state.slice129 = state.slice5 & ~state.slice51;
        state.slice112 = state.slice51 & state.slice5;
        state.slice164 = state.slice51 & ~state.slice112;
        // slice117 takes slice75 ^ (slice36 & slice123), merges into slice92 and, through the
        // slice6 selector and the slice60 OR, reaches slice23.
        state.slice117 = state.slice36 & state.slice123;
        state.slice117 = state.slice75 ^ state.slice117;
        state.slice92 = state.slice117 ^ state.slice92;
        state.slice117 = state.slice6 & state.slice92;
        state.slice117 = state.slice92 ^ state.slice117;
        state.slice117 = state.slice60 | state.slice117;
        state.slice117 = state.slice81 ^ state.slice117;
        state.slice23 = state.slice117 ^ state.slice23;
        // slice79, set above to slice61 ^ slice31, loses its slice23 lanes.
        state.slice79 = state.slice79 & ~state.slice23;
        // slice117 is reused for the slice44 and slice96 term; slice120 and then slice152 collect
        // it, and the result is folded into slice17.
        state.slice117 = state.slice36 & ~state.slice123;
        state.slice117 = state.slice123 ^ state.slice117;
        state.slice117 = state.slice44 | state.slice117;
        state.slice117 = state.slice96 ^ state.slice117;
        state.slice120 = state.slice117 ^ state.slice120;
        state.slice152 = state.slice120 ^ state.slice152;
        state.slice17 = state.slice152 ^ state.slice17;
        // slice127 from the slice37 selector joins slice125 and updates slice4, which then drives
        // the next steps together with slice26, slice42 and slice58.
        state.slice127 = state.slice37 & ~state.slice127;
        state.slice127 = state.slice82 ^ state.slice127;
        state.slice125 = state.slice127 ^ state.slice125;
        state.slice4 = state.slice125 ^ state.slice4;
        // slice149 is ORed with slice4 and XORed with slice153 while slice153 still holds its
        // earlier value; slice153 is replaced by slice26 & slice4 only after the slice12 mask.
        state.slice149 = state.slice4 | state.slice149;
        state.slice149 = state.slice153 ^ state.slice149;
        state.slice149 = state.slice12 & ~state.slice149;
        // With slice153 = slice26 & slice4, slice125 = slice4 & ~slice153 reduces to slice4 &
        // ~slice26: lanes (slice4, slice26) = (1,1) give 0, and (1,0) give 1.
        state.slice153 = state.slice26 & state.slice4;
        state.slice125 = state.slice4 & ~state.slice153;
        state.slice127 = state.slice42 | state.slice125;
        state.slice127 = state.slice153 ^ state.slice127;
        state.slice82 = state.slice58 | state.slice127;
        state.slice152 = state.slice58 | state.slice125;
        state.slice73 = state.slice125 ^ state.slice73;
        state.slice125 = state.slice125 ^ state.slice42;
        // The first computation of slice120 is slice4 ^ (slice42 | slice153); the second, (slice42
        // | slice153) ^ slice153, equals slice42 & ~slice153.
        state.slice120 = state.slice42 | state.slice153;
        state.slice120 = state.slice4 ^ state.slice120;
        state.slice99 = state.slice153 ^ state.slice99;
        state.slice99 = state.slice58 | state.slice99;
        state.slice99 = state.slice120 ^ state.slice99;
        state.slice120 = state.slice42 | state.slice153;
        state.slice120 = state.slice153 ^ state.slice120;
        state.slice120 = state.slice58 | state.slice120;
        state.slice117 = state.slice42 | state.slice153;
        // slice101 is read for slice96 before it loses its slice4 lanes, and slice158 likewise
        // before it is ORed with slice4, so each first use sees the incoming value.
        state.slice96 = state.slice101 & state.slice4;
        state.slice96 = state.slice158 ^ state.slice96;
        state.slice96 = state.slice12 & ~state.slice96;
        state.slice123 = state.slice4 & ~state.slice42;
        state.slice81 = state.slice58 | state.slice123;
        state.slice81 = state.slice125 ^ state.slice81;
        state.slice101 = state.slice101 & ~state.slice4;
        state.slice101 = state.slice137 ^ state.slice101;
        state.slice149 = state.slice101 ^ state.slice149;
        state.slice158 = state.slice4 | state.slice158;
        state.slice158 = state.slice116 ^ state.slice158;
        state.slice116 = state.slice26 & ~state.slice4;
        state.slice103 = state.slice4 | state.slice103;
        state.slice103 = state.slice146 ^ state.slice103;
        state.slice96 = state.slice103 ^ state.slice96;
        state.slice134 = state.slice134 & state.slice4;
        state.slice134 = state.slice137 ^ state.slice134;
        // slice137 is reused as slice26 ^ slice4 only after the slice101 and slice134 steps have
        // read its incoming value.
        state.slice137 = state.slice26 ^ state.slice4;
        state.slice117 = state.slice137 ^ state.slice117;
        state.slice117 = state.slice117 & ~state.slice58;
        state.slice103 = state.slice137 & ~state.slice42;
        state.slice101 = state.slice42 | state.slice137;
        state.slice101 = state.slice116 ^ state.slice101;
        state.slice72 = state.slice101 ^ state.slice72;
        state.slice101 = state.slice137 & ~state.slice42;
        state.slice101 = state.slice26 ^ state.slice101;
        // slice98, slice158 and slice149 are merged under slice12 and slice58 into slice63 and
        // slice53; slice158 is computed from slice98 before slice98 loses its slice58 lanes.
        state.slice98 = state.slice98 & ~state.slice4;
        state.slice98 = state.slice146 ^ state.slice98;
        state.slice98 = state.slice12 & state.slice98;
        state.slice98 = state.slice158 ^ state.slice98;
        state.slice158 = state.slice58 & ~state.slice98;
        state.slice158 = state.slice149 ^ state.slice158;
        state.slice63 = state.slice158 ^ state.slice63;
        state.slice98 = state.slice98 & ~state.slice58;
        state.slice98 = state.slice149 ^ state.slice98;
        state.slice53 = state.slice98 ^ state.slice53;
        // slice53 | slice29 is written into slice98, slice149 and slice158; slice158 then becomes
        // slice29 ^ (slice53 | slice29), which equals slice53 & ~slice29, while slice146 takes
        // slice29 ^ slice53.
        state.slice98 = state.slice53 | state.slice29;
        state.slice149 = state.slice53 | state.slice29;
        state.slice158 = state.slice53 | state.slice29;
        state.slice158 = state.slice29 ^ state.slice158;
        state.slice146 = state.slice29 ^ state.slice53;
        // slice100 is built from slice162 and slice134, which still hold earlier values until the
        // slice35 update just after.
        state.slice100 = state.slice100 & ~state.slice4;
        state.slice100 = state.slice162 ^ state.slice100;
        state.slice100 = state.slice12 & state.slice100;
        state.slice100 = state.slice134 ^ state.slice100;
        state.slice134 = state.slice58 | state.slice100;
        state.slice134 = state.slice96 ^ state.slice134;
        // slice35 is updated and combined with slice3: slice134 = slice3 & ~slice35, and slice162
        // = slice3 & ~slice134, which equals slice3 & slice35; slice116, slice125, slice92,
        // slice91 and slice163 follow, and slice11 masks several of them. For lanes (slice3,
        // slice35) = (1,1): slice134 = 0 and slice162 = 1.
        state.slice35 = state.slice134 ^ state.slice35;
        state.slice134 = state.slice3 & ~state.slice35;
        state.slice162 = state.slice3 & ~state.slice134;
        state.slice116 = state.slice35 & state.slice3;
        state.slice125 = state.slice35 & ~state.slice3;
        state.slice92 = state.slice3 | state.slice125;
        state.slice75 = state.slice125 & state.slice11;
        state.slice108 = state.slice125 & state.slice11;
        state.slice91 = state.slice35 ^ state.slice3;
        state.slice163 = state.slice35 | state.slice3;
        state.slice87 = state.slice11 & ~state.slice163;
        state.slice126 = state.slice11 & ~state.slice163;
        state.slice161 = state.slice163 & state.slice11;
        // slice100 is read once more, now limited to slice58, before slice49 is updated and
        // slice100 becomes a temporary for the slice4 and slice42 terms.
        state.slice100 = state.slice100 & state.slice58;
        state.slice100 = state.slice96 ^ state.slice100;
        state.slice49 = state.slice100 ^ state.slice49;
        state.slice100 = state.slice4 & ~state.slice42;
        state.slice100 = state.slice137 ^ state.slice100;
        state.slice120 = state.slice100 ^ state.slice120;
        // slice100 = slice4 & ~slice26; slice155 then becomes slice100 ^ (slice100 & ~slice42),
        // which keeps only slice100 & slice42.
        state.slice100 = state.slice4 & ~state.slice26;
        state.slice96 = state.slice100 & ~state.slice42;
        state.slice96 = state.slice153 ^ state.slice96;
        state.slice155 = state.slice100 & ~state.slice42;
        state.slice155 = state.slice100 ^ state.slice155;
        state.slice117 = state.slice155 ^ state.slice117;
        state.slice100 = state.slice100 & ~state.slice42;
        state.slice100 = state.slice137 ^ state.slice100;
        state.slice82 = state.slice100 ^ state.slice82;
        // slice100 is rebuilt from slice4 & ~slice42 while slice153 still holds slice26 & slice4;
        // slice153 is replaced by slice4 | slice26 only after that read.
        state.slice100 = state.slice4 & ~state.slice42;
        state.slice100 = state.slice153 ^ state.slice100;
        state.slice100 = state.slice100 & ~state.slice58;
        // From slice153 = slice4 | slice26: slice137 becomes slice153 & slice42 before the slice58
        // mask, slice123 becomes slice42 & ~slice153, and slice132 = slice153 & ~slice4 equals
        // slice26 & ~slice4.
        state.slice153 = state.slice4 | state.slice26;
        state.slice100 = state.slice153 ^ state.slice100;
        state.slice137 = state.slice153 & ~state.slice42;
        state.slice137 = state.slice153 ^ state.slice137;
        state.slice137 = state.slice58 & state.slice137;
        state.slice137 = state.slice123 ^ state.slice137;
        state.slice123 = state.slice42 | state.slice153;
        state.slice123 = state.slice153 ^ state.slice123;
        state.slice155 = state.slice58 | state.slice123;
        state.slice155 = state.slice127 ^ state.slice155;
        state.slice152 = state.slice123 ^ state.slice152;
        state.slice127 = state.slice123 & state.slice58;
        state.slice132 = state.slice153 & ~state.slice4;
        state.slice85 = state.slice132 ^ state.slice85;
        state.slice127 = state.slice132 ^ state.slice127;
        state.slice132 = state.slice58 | state.slice132;
        state.slice132 = state.slice123 ^ state.slice132;
        state.slice103 = state.slice153 ^ state.slice103;
        state.slice103 = state.slice58 | state.slice103;
        state.slice103 = state.slice73 ^ state.slice103;
        // slice93 from the slice37 selector joins slice74 and updates slice2, which then drives a
        // set of products with slice24, slice40 and slice32.
        state.slice93 = state.slice37 & ~state.slice93;
        state.slice93 = state.slice88 ^ state.slice93;
        state.slice74 = state.slice93 ^ state.slice74;
        state.slice2 = state.slice74 ^ state.slice2;
        // slice2 ^ (slice26 & ~slice2) combines two disjoint terms, so slice74 equals slice2 |
        // slice26.
        state.slice74 = state.slice26 & ~state.slice2;
        state.slice74 = state.slice2 ^ state.slice74;
        state.slice93 = state.slice2 & ~state.slice40;
        // slice88 holds slice2 ^ slice40 only until slice69 reads it; it is then reused for
        // slice24 ^ slice2 and later XORed with slice40, giving slice24 ^ slice2 ^ slice40.
        state.slice88 = state.slice2 ^ state.slice40;
        state.slice73 = state.slice2 & ~state.slice24;
        state.slice153 = state.slice73 & ~state.slice40;
        state.slice122 = state.slice73 ^ state.slice122;
        state.slice122 = state.slice32 & ~state.slice122;
        state.slice73 = state.slice2 & ~state.slice10;
        state.slice123 = state.slice40 | state.slice2;
        // slice138 = slice24 & slice2, and slice150 = slice2 & ~slice138 reduces to slice2 &
        // ~slice24.
        state.slice138 = state.slice24 & state.slice2;
        state.slice89 = state.slice138 & ~state.slice40;
        state.slice153 = state.slice138 ^ state.slice153;
        state.slice153 = state.slice32 | state.slice153;
        state.slice123 = state.slice138 ^ state.slice123;
        state.slice123 = state.slice123 ^ state.slice32;
        state.slice150 = state.slice2 & ~state.slice138;
        state.slice111 = state.slice40 | state.slice150;
        // slice110 takes slice111 & ~slice32 before slice111 is ORed with slice32 in place;
        // swapping the two statements would give slice110 zero in every lane.
        state.slice110 = state.slice111 & ~state.slice32;
        state.slice111 = state.slice111 | state.slice32;
        state.slice93 = state.slice150 ^ state.slice93;
        state.slice107 = state.slice138 & ~state.slice32;
        state.slice78 = state.slice2 & ~state.slice32;
        state.slice114 = state.slice24 & ~state.slice2;
        state.slice115 = state.slice114 & ~state.slice40;
        state.slice131 = state.slice114 & ~state.slice40;
        state.slice131 = state.slice2 ^ state.slice131;
        state.slice131 = state.slice32 & state.slice131;
        state.slice131 = state.slice150 ^ state.slice131;
        state.slice95 = state.slice114 ^ state.slice95;
        state.slice95 = state.slice95 & ~state.slice32;
        // slice114 grows in place from slice24 | slice2, first by slice40 and then by slice32, and
        // each intermediate value is read by the slice115, slice122 or slice107 steps before the
        // next widening.
        state.slice114 = state.slice24 | state.slice2;
        state.slice115 = state.slice114 ^ state.slice115;
        state.slice78 = state.slice115 ^ state.slice78;
        state.slice115 = state.slice40 | state.slice114;
        state.slice115 = state.slice138 ^ state.slice115;
        state.slice115 = state.slice115 | state.slice32;
        state.slice115 = state.slice114 ^ state.slice115;
        state.slice114 = state.slice40 | state.slice114;
        state.slice122 = state.slice114 ^ state.slice122;
        state.slice107 = state.slice114 ^ state.slice107;
        state.slice114 = state.slice114 | state.slice32;
        state.slice138 = state.slice2 & ~state.slice40;
        state.slice69 = state.slice138 & ~state.slice32;
        state.slice69 = state.slice88 ^ state.slice69;
        state.slice88 = state.slice24 ^ state.slice2;
        state.slice70 = state.slice40 | state.slice88;
        state.slice70 = state.slice70 | state.slice32;
        state.slice145 = state.slice40 | state.slice88;
        state.slice145 = state.slice2 ^ state.slice145;
        state.slice70 = state.slice145 ^ state.slice70;
        state.slice13 = state.slice88 ^ state.slice13;
        state.slice114 = state.slice13 ^ state.slice114;
        state.slice13 = state.slice88 & ~state.slice40;
        state.slice13 = state.slice32 & state.slice13;
        state.slice13 = state.slice138 ^ state.slice13;
        state.slice67 = state.slice88 ^ state.slice67;
        state.slice95 = state.slice67 ^ state.slice95;
        state.slice89 = state.slice88 ^ state.slice89;
        state.slice153 = state.slice89 ^ state.slice153;
        state.slice88 = state.slice88 ^ state.slice40;
        state.slice110 = state.slice88 ^ state.slice110;
        // This selector applies ~slice37 on the right: slice113 & ~slice37 keeps slice113 only
        // where slice37 is 0, the opposite of the slice37 & x pairs above.
        state.slice113 = state.slice113 & ~state.slice37;
        state.slice113 = state.slice133 ^ state.slice113;
        // slice130 has been read as an OR mask and an XOR operand by the slice18, slice75,
        // slice118 and slice84 steps and is only now rewritten, as slice113 & ~slice130.
        state.slice130 = state.slice113 & ~state.slice130;
        state.slice130 = state.slice140 ^ state.slice130;
        state.slice140 = state.slice59 & state.slice130;
        state.slice140 = state.slice18 ^ state.slice140;
        // slice34 is updated and, with slice2, slice26 and slice10, forms the next set of
        // products; slice86 and slice105 act as the outer masks for them.
        state.slice34 = state.slice140 ^ state.slice34;
        state.slice103 = state.slice34 | state.slice103;
        state.slice103 = state.slice85 ^ state.slice103;
        state.slice132 = state.slice132 & ~state.slice34;
        state.slice132 = state.slice127 ^ state.slice132;
        state.slice132 = state.slice50 & ~state.slice132;
        state.slice127 = state.slice26 & state.slice34;
        state.slice85 = state.slice127 & ~state.slice10;
        state.slice140 = state.slice34 | state.slice2;
        state.slice113 = state.slice140 | state.slice10;
        // (slice34 | slice2) & ~slice2 reduces to slice34 & ~slice2; slice26 & ~slice133 is then
        // written into slice88, slice89 and slice133 itself for separate use.
        state.slice133 = state.slice140 & ~state.slice2;
        state.slice88 = state.slice26 & ~state.slice133;
        state.slice89 = state.slice26 & ~state.slice133;
        state.slice133 = state.slice26 & ~state.slice133;
        state.slice133 = state.slice2 ^ state.slice133;
        state.slice133 = state.slice133 & ~state.slice10;
        state.slice67 = state.slice26 & ~state.slice140;
        state.slice67 = state.slice10 | state.slice67;
        // slice138 = slice2 & slice34, so slice157 = slice2 & ~slice138 equals slice2 & ~slice34,
        // and slice71 = slice138 ^ (slice26 & slice138) equals slice138 & ~slice26.
        state.slice138 = state.slice2 & state.slice34;
        state.slice89 = state.slice138 ^ state.slice89;
        state.slice145 = state.slice89 & ~state.slice10;
        state.slice157 = state.slice2 & ~state.slice138;
        state.slice71 = state.slice26 & state.slice138;
        state.slice71 = state.slice138 ^ state.slice71;
        state.slice113 = state.slice71 ^ state.slice113;
        state.slice152 = state.slice152 & ~state.slice34;
        state.slice152 = state.slice81 ^ state.slice152;
        state.slice152 = state.slice50 & ~state.slice152;
        state.slice152 = state.slice103 ^ state.slice152;
        // slice47 is updated, and slice152 becomes slice47 & slice65 for the slice39 steps below.
        state.slice47 = state.slice152 ^ state.slice47;
        state.slice152 = state.slice47 & state.slice65;
        state.slice101 = state.slice101 & ~state.slice34;
        state.slice101 = state.slice137 ^ state.slice101;
        state.slice101 = state.slice50 & ~state.slice101;
        state.slice137 = state.slice34 & ~state.slice2;
        state.slice103 = state.slice26 & state.slice137;
        state.slice103 = state.slice138 ^ state.slice103;
        // slice85 is limited to slice86 lanes, XORed with slice113 and cleared on slice105 lanes;
        // the same slice86 and slice105 masks recur in the slice74, slice81, slice103 and slice113
        // steps that follow.
        state.slice85 = state.slice103 ^ state.slice85;
        state.slice85 = state.slice86 & state.slice85;
        state.slice85 = state.slice113 ^ state.slice85;
        state.slice85 = state.slice85 & ~state.slice105;
        state.slice103 = state.slice86 & state.slice103;
        state.slice113 = state.slice26 & state.slice137;
        state.slice113 = state.slice140 ^ state.slice113;
        state.slice113 = state.slice113 | state.slice10;
        state.slice113 = state.slice74 ^ state.slice113;
        state.slice113 = state.slice86 & ~state.slice113;
        state.slice96 = state.slice34 | state.slice96;
        state.slice96 = state.slice120 ^ state.slice96;
        state.slice101 = state.slice96 ^ state.slice101;
        // slice21 is updated; slice96 and slice101 both take slice29 & ~(slice5 ^ slice21), and
        // slice120 = slice5 ^ (slice21 & ~slice5) equals slice5 | slice21.
        state.slice21 = state.slice101 ^ state.slice21;
        state.slice101 = state.slice5 ^ state.slice21;
        state.slice96 = state.slice29 & ~state.slice101;
        state.slice101 = state.slice29 & ~state.slice101;
        state.slice120 = state.slice21 & ~state.slice5;
        state.slice120 = state.slice5 ^ state.slice120;
        // slice26 & ~slice34 is computed twice for slice74, because the first result is consumed
        // into slice145 before the second copy is built on.
        state.slice74 = state.slice26 & ~state.slice34;
        state.slice74 = state.slice138 ^ state.slice74;
        state.slice145 = state.slice74 ^ state.slice145;
        state.slice145 = state.slice86 & ~state.slice145;
        state.slice74 = state.slice26 & ~state.slice34;
        state.slice74 = state.slice2 ^ state.slice74;
        state.slice74 = state.slice74 & ~state.slice10;
        state.slice74 = state.slice89 ^ state.slice74;
        state.slice74 = state.slice86 & state.slice74;
        // slice89 = slice2 & ~slice34 seeds slice138 and slice140, is then narrowed in place to
        // slice26 & slice89, and is afterwards reused as slice34 ^ slice2.
        state.slice89 = state.slice2 & ~state.slice34;
        state.slice138 = state.slice26 & state.slice89;
        state.slice138 = state.slice34 ^ state.slice138;
        state.slice138 = state.slice138 | state.slice10;
        state.slice140 = state.slice89 ^ state.slice26;
        state.slice81 = state.slice10 & state.slice140;
        state.slice81 = state.slice127 ^ state.slice81;
        state.slice81 = state.slice86 & state.slice81;
        state.slice127 = state.slice140 & ~state.slice10;
        state.slice73 = state.slice140 ^ state.slice73;
        state.slice74 = state.slice73 ^ state.slice74;
        state.slice74 = state.slice74 & ~state.slice105;
        state.slice89 = state.slice26 & state.slice89;
        state.slice138 = state.slice89 ^ state.slice138;
        state.slice138 = state.slice86 & state.slice138;
        state.slice89 = state.slice34 ^ state.slice2;
        state.slice73 = state.slice26 & ~state.slice89;
        state.slice73 = state.slice137 ^ state.slice73;
        state.slice73 = state.slice10 & state.slice73;
        state.slice73 = state.slice71 ^ state.slice73;
        state.slice73 = state.slice86 & ~state.slice73;
        // slice127 is rebuilt first from slice89 and then as slice89 ^ slice10; the earlier value
        // is consumed by slice81 in between.
        state.slice127 = state.slice89 ^ state.slice127;
        state.slice81 = state.slice127 ^ state.slice81;
        state.slice81 = state.slice81 | state.slice105;
        state.slice127 = state.slice89 ^ state.slice10;
        state.slice145 = state.slice127 ^ state.slice145;
        state.slice74 = state.slice145 ^ state.slice74;
        // slice39 is updated and combined with slice31, slice61, slice47 and slice63; slice65,
        // slice97, slice151, slice141, slice142 and slice77, prepared after the slice31 update,
        // supply the other operands.
        state.slice39 = state.slice74 ^ state.slice39;
        state.slice74 = state.slice39 | state.slice31;
        state.slice74 = state.slice74 & ~state.slice47;
        state.slice145 = state.slice31 & ~state.slice39;
        state.slice152 = state.slice145 ^ state.slice152;
        state.slice152 = state.slice63 & ~state.slice152;
        state.slice145 = state.slice39 | state.slice31;
        state.slice145 = state.slice65 ^ state.slice145;
        state.slice127 = state.slice145 & state.slice47;
        state.slice145 = state.slice145 & state.slice47;
        state.slice71 = state.slice39 | state.slice31;
        state.slice71 = state.slice151 ^ state.slice71;
        state.slice137 = state.slice47 & ~state.slice71;
        state.slice136 = state.slice39 | state.slice136;
        state.slice136 = state.slice31 ^ state.slice136;
        // slice61 ^ (slice61 & ~slice39) keeps the common bits, so slice128 equals slice61 &
        // slice39; lanes (slice61, slice39) = (1,0) give 1 ^ 1 = 0.
        state.slice128 = state.slice61 & ~state.slice39;
        state.slice128 = state.slice61 ^ state.slice128;
        state.slice160 = state.slice128 & ~state.slice31;
        state.slice94 = state.slice128 & ~state.slice23;
        state.slice68 = state.slice65 & ~state.slice39;
        state.slice68 = state.slice97 ^ state.slice68;
        state.slice145 = state.slice68 ^ state.slice145;
        state.slice145 = state.slice63 & ~state.slice145;
        // (slice39 | slice61) ^ slice61 equals slice39 & ~slice61; slice76 and slice68 both get
        // that value limited to slice31.
        state.slice68 = state.slice39 | state.slice61;
        state.slice68 = state.slice61 ^ state.slice68;
        state.slice76 = state.slice68 & state.slice31;
        state.slice68 = state.slice68 & state.slice31;
        // slice141 still holds slice55 & ~slice31 here; slice64 and then slice141 itself take
        // slice39 | slice141, and slice141 is then XORed with slice65.
        state.slice64 = state.slice39 | state.slice141;
        state.slice80 = state.slice47 | state.slice64;
        state.slice80 = state.slice71 ^ state.slice80;
        state.slice152 = state.slice80 ^ state.slice152;
        state.slice127 = state.slice64 ^ state.slice127;
        state.slice127 = state.slice63 & ~state.slice127;
        state.slice141 = state.slice39 | state.slice141;
        state.slice141 = state.slice65 ^ state.slice141;
        state.slice137 = state.slice141 ^ state.slice137;
        state.slice64 = state.slice31 & ~state.slice39;
        state.slice64 = state.slice142 ^ state.slice64;
        state.slice64 = state.slice64 & ~state.slice47;
        state.slice64 = state.slice141 ^ state.slice64;
        state.slice64 = state.slice63 & state.slice64;
        state.slice80 = state.slice77 & ~state.slice39;
        state.slice80 = state.slice55 ^ state.slice80;
        state.slice74 = state.slice80 ^ state.slice74;
        state.slice145 = state.slice74 ^ state.slice145;
        state.slice74 = state.slice77 & ~state.slice39;
        state.slice71 = state.slice39 | state.slice61;
        state.slice71 = state.slice31 & ~state.slice71;
        state.slice71 = state.slice23 | state.slice71;
        state.slice124 = state.slice39 | state.slice65;
        state.slice56 = state.slice39 | state.slice97;
        state.slice56 = state.slice151 ^ state.slice56;
        state.slice56 = state.slice47 & ~state.slice56;
        state.slice56 = state.slice124 ^ state.slice56;
        state.slice64 = state.slice56 ^ state.slice64;
        // slice65 ^ slice39, limited to slice47, is combined with slice56, which by then holds
        // (slice39 | slice97) ^ slice97, that is slice39 & ~slice97, with slice97 still slice31 &
        // ~slice55.
        state.slice65 = state.slice65 ^ state.slice39;
        state.slice65 = state.slice65 & state.slice47;
        state.slice56 = state.slice39 | state.slice97;
        state.slice56 = state.slice97 ^ state.slice56;
        state.slice65 = state.slice56 ^ state.slice65;
        state.slice65 = state.slice63 & state.slice65;
        state.slice124 = state.slice56 & ~state.slice47;
        state.slice124 = state.slice141 ^ state.slice124;
        state.slice127 = state.slice124 ^ state.slice127;
        // slice77 still holds slice31 & ~slice55 until it loses its slice39 lanes and is XORed
        // with slice151; slice151 is then reused for the slice47 mask.
        state.slice77 = state.slice77 & ~state.slice39;
        state.slice77 = state.slice151 ^ state.slice77;
        state.slice151 = state.slice47 & ~state.slice77;
        state.slice151 = state.slice136 ^ state.slice151;
        state.slice136 = state.slice39 | state.slice55;
        state.slice136 = state.slice47 & ~state.slice136;
        state.slice136 = state.slice80 ^ state.slice136;
        state.slice65 = state.slice136 ^ state.slice65;
        state.slice136 = state.slice39 | state.slice61;
        state.slice80 = state.slice47 & ~state.slice39;
        state.slice80 = state.slice74 ^ state.slice80;
        state.slice80 = state.slice63 & ~state.slice80;
        state.slice80 = state.slice151 ^ state.slice80;
        // slice151 is reused as slice61 ^ slice39, and slice160 and slice142 each gain one more
        // term and then an OR with slice23.
        state.slice151 = state.slice61 ^ state.slice39;
        state.slice160 = state.slice151 ^ state.slice160;
        state.slice160 = state.slice23 | state.slice160;
        // slice97 is XORed with slice39 in place, limited to slice47, combined with slice56, kept
        // only where slice63 is 1 and the value is 0, and then merged with slice137.
        state.slice97 = state.slice97 ^ state.slice39;
        state.slice97 = state.slice97 & state.slice47;
        state.slice97 = state.slice56 ^ state.slice97;
        state.slice97 = state.slice63 & ~state.slice97;
        state.slice97 = state.slice137 ^ state.slice97;
        state.slice137 = state.slice142 ^ state.slice39;
        state.slice137 = state.slice47 & ~state.slice137;
        state.slice137 = state.slice77 ^ state.slice137;
        state.slice137 = state.slice63 & state.slice137;
        // slice142 is narrowed in three steps: it loses its slice39 lanes, is XORed with slice31,
        // and is kept only where slice47 is 1 and its value is 0, before merging into slice137.
        state.slice142 = state.slice142 & ~state.slice39;
        state.slice142 = state.slice31 ^ state.slice142;
        state.slice142 = state.slice47 & ~state.slice142;
        state.slice137 = state.slice142 ^ state.slice137;
        state.slice142 = state.slice61 & ~state.slice39;
        state.slice142 = state.slice31 | state.slice142;
        state.slice142 = state.slice151 ^ state.slice142;
        state.slice142 = state.slice23 | state.slice142;
        // slice88, slice67, slice113, slice138 and slice81 are finished from the slice89 and
        // slice10 terms above before slice43 is updated.
        state.slice88 = state.slice89 ^ state.slice88;
        state.slice67 = state.slice88 ^ state.slice67;
        state.slice113 = state.slice67 ^ state.slice113;
        state.slice67 = state.slice10 & state.slice89;
        state.slice67 = state.slice140 ^ state.slice67;
        state.slice138 = state.slice67 ^ state.slice138;
        state.slice81 = state.slice138 ^ state.slice81;
        // slice43 is updated and combined with slice135, slice5, slice112, slice129, slice118 and
        // slice121; in most products slice121 is the inner mask and slice35 or slice27 the outer
        // one.
        state.slice43 = state.slice81 ^ state.slice43;
        // slice135 & ~slice43 is written into slice81 and slice138; the copy in slice138 is then
        // XORed with slice159 and limited to slice121 for slice67.
        state.slice81 = state.slice135 & ~state.slice43;
        state.slice138 = state.slice135 & ~state.slice43;
        state.slice138 = state.slice159 ^ state.slice138;
        state.slice67 = state.slice121 & state.slice138;
        state.slice140 = state.slice112 & ~state.slice43;
        state.slice140 = state.slice121 & state.slice140;
        state.slice88 = state.slice129 & ~state.slice43;
        state.slice88 = state.slice164 ^ state.slice88;
        state.slice88 = state.slice35 & ~state.slice88;
        state.slice77 = state.slice43 | state.slice5;
        state.slice77 = state.slice51 ^ state.slice77;
        state.slice77 = state.slice121 & state.slice77;
        // slice5 & ~slice43 is formed separately for slice56, slice74, slice124 and later slice104
        // and slice164, because each copy is changed in place right after it is formed.
        state.slice56 = state.slice5 & ~state.slice43;
        state.slice56 = state.slice51 ^ state.slice56;
        state.slice74 = state.slice5 & ~state.slice43;
        state.slice74 = state.slice135 ^ state.slice74;
        state.slice74 = state.slice121 & state.slice74;
        state.slice124 = state.slice5 & ~state.slice43;
        state.slice124 = state.slice159 ^ state.slice124;
        state.slice74 = state.slice124 ^ state.slice74;
        state.slice74 = state.slice35 & ~state.slice74;
        // slice124 = slice43 | slice112, and slice141 keeps the slice121 lanes where slice124 is
        // 0.
        state.slice124 = state.slice43 | state.slice112;
        state.slice141 = state.slice121 & ~state.slice124;
        // slice104 is rebuilt several times here, and each version is consumed by slice140,
        // slice139 or slice88 before the next one is formed.
        state.slice104 = state.slice129 ^ state.slice43;
        state.slice140 = state.slice104 ^ state.slice140;
        state.slice104 = state.slice135 & ~state.slice43;
        state.slice104 = state.slice5 ^ state.slice104;
        state.slice104 = state.slice104 | state.slice121;
        state.slice104 = state.slice56 ^ state.slice104;
        state.slice139 = state.slice118 ^ state.slice43;
        state.slice139 = state.slice121 & state.slice139;
        state.slice139 = state.slice81 ^ state.slice139;
        state.slice139 = state.slice35 & ~state.slice139;
        state.slice139 = state.slice104 ^ state.slice139;
        state.slice104 = state.slice43 | state.slice118;
        state.slice104 = state.slice121 & state.slice104;
        state.slice104 = state.slice138 ^ state.slice104;
        state.slice88 = state.slice104 ^ state.slice88;
        state.slice104 = state.slice5 & ~state.slice43;
        state.slice104 = state.slice118 ^ state.slice104;
        state.slice104 = state.slice121 & ~state.slice104;
        // slice129 still holds slice5 & ~slice51; it loses its slice43 lanes and is XORed with
        // slice135 before slice135 is rebuilt from slice43 | slice5.
        state.slice129 = state.slice129 & ~state.slice43;
        state.slice129 = state.slice135 ^ state.slice129;
        state.slice135 = state.slice43 | state.slice5;
        state.slice135 = state.slice112 ^ state.slice135;
        state.slice135 = state.slice135 | state.slice121;
        state.slice135 = state.slice124 ^ state.slice135;
        state.slice135 = state.slice35 & state.slice135;
        state.slice135 = state.slice140 ^ state.slice135;
        // slice27 & ~x keeps the lanes where slice27 is 1 and x is 0; slice135 is then merged with
        // slice74 and slice86.
        state.slice135 = state.slice27 & ~state.slice135;
        state.slice159 = state.slice43 | state.slice159;
        state.slice159 = state.slice112 ^ state.slice159;
        state.slice67 = state.slice159 ^ state.slice67;
        // slice159 = slice164 ^ slice43 is read by slice140 and slice56 before being narrowed to
        // slice121 & ~slice159.
        state.slice159 = state.slice164 ^ state.slice43;
        state.slice140 = state.slice121 & state.slice159;
        state.slice140 = state.slice56 ^ state.slice140;
        state.slice56 = state.slice159 ^ state.slice121;
        state.slice74 = state.slice56 ^ state.slice74;
        state.slice135 = state.slice74 ^ state.slice135;
        state.slice135 = state.slice135 ^ state.slice86;
        state.slice159 = state.slice121 & ~state.slice159;
        state.slice159 = state.slice129 ^ state.slice159;
        state.slice159 = state.slice35 & state.slice159;
        state.slice159 = state.slice164 ^ state.slice159;
        state.slice159 = state.slice27 & ~state.slice159;
        // slice5 ^ (slice5 & ~slice43) keeps the common bits, so slice164 equals slice5 & slice43.
        state.slice164 = state.slice5 & ~state.slice43;
        state.slice164 = state.slice5 ^ state.slice164;
        state.slice104 = state.slice164 ^ state.slice104;
        state.slice104 = state.slice35 & ~state.slice104;
        state.slice104 = state.slice67 ^ state.slice104;
        state.slice159 = state.slice104 ^ state.slice159;
        // slice46 is updated from the merged slice159 and slice104 values; slice159 is then reused
        // for slice112 ^ (slice43 | slice51).
        state.slice46 = state.slice159 ^ state.slice46;
        state.slice159 = state.slice43 | state.slice51;
        state.slice159 = state.slice112 ^ state.slice159;
        state.slice77 = state.slice159 ^ state.slice77;
        state.slice77 = state.slice35 & ~state.slice77;
        state.slice77 = state.slice140 ^ state.slice77;
        state.slice77 = state.slice77 & state.slice27;
        state.slice77 = state.slice139 ^ state.slice77;
        // slice6 is updated only here, after all reads of it in the slice60 and slice52 steps, so
        // those reads saw the value the call started with.
        state.slice6 = state.slice77 ^ state.slice6;
        // slice77 is reused as slice43 | slice5 for slice141; slice118 then loses its slice43
        // lanes and, limited to slice35 and slice27, goes into slice20.
        state.slice77 = state.slice43 | state.slice5;
        state.slice141 = state.slice77 ^ state.slice141;
        state.slice118 = state.slice118 & ~state.slice43;
        state.slice118 = state.slice35 & state.slice118;
        state.slice118 = state.slice141 ^ state.slice118;
        state.slice118 = state.slice27 & state.slice118;
        state.slice118 = state.slice88 ^ state.slice118;
        state.slice20 = state.slice118 ^ state.slice20;
        // slice89 is still slice34 ^ slice2 here; it is limited to slice26, XORed with slice157
        // and merged into slice103, which feeds slice45.
        state.slice89 = state.slice26 & state.slice89;
        state.slice89 = state.slice157 ^ state.slice89;
        state.slice103 = state.slice89 ^ state.slice103;
        state.slice103 = state.slice105 | state.slice103;
        state.slice103 = state.slice113 ^ state.slice103;
        state.slice45 = state.slice103 ^ state.slice45;
        // The last steps leave results in the state: slice103 = slice45 | slice29, slice113 =
        // slice29 ^ (slice53 | slice45 | slice29), slice89 = slice45 ^ (slice53 | slice45), which
        // equals slice53 & ~slice45, and slice157 = slice45 & ~slice53.
        state.slice103 = state.slice45 | state.slice29;
        state.slice113 = state.slice53 | state.slice103;
        state.slice113 = state.slice29 ^ state.slice113;
        state.slice89 = state.slice53 | state.slice45;
        state.slice89 = state.slice45 ^ state.slice89;
        state.slice157 = state.slice45 & ~state.slice53;
    }

}
