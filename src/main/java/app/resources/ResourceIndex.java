/*
 * Holds 312 int position values and 143 int arrays of ids as fixed tables that are filled once and
 * afterwards only read; nothing here computes anything. A position picks one element from an
 * array: for instance attrIds5[resIndex2], with resIndex2 = 4, reads 2130969690, the fifth of
 * attrIds5's six ids. Every position value assigned lies between 0 and 73, and a position is valid
 * for an array only when it is smaller than that array's length. Positions and arrays are linked
 * only by element order, so changing the order or count of ids in an array changes what a position
 * selects, with no error raised.
 */
package app.resources;

/**
 * Styleable attribute indices and the attribute id arrays they index into.
 */
public final class ResourceIndex {

    /**
     * Each resIndex field is a blank final. It has no initializer here and gets its one value in
     * the static block below, where the compiler requires exactly one assignment per field.
     * Because the value is not given in the declaration, none of these is a compile-time constant.
     * So they cannot serve as switch case labels, and a read from another class is not folded into
     * the caller at compile time. It goes through class initialization instead, which builds every
     * array in the static block as well.
     */
    public static final int resIndex1;
    public static final int resIndex2;
    public static final int resIndex3;
    public static final int resIndex4;
    public static final int resIndex5;
    public static final int resIndex6;
    public static final int resIndex7;
    public static final int resIndex8;
    public static final int resIndex9;
    public static final int resIndex10;
    public static final int resIndex11;
    public static final int resIndex12;
    public static final int resIndex13;
    public static final int resIndex14;
    public static final int resIndex15;
    public static final int resIndex16;
    public static final int resIndex17;
    public static final int resIndex18;
    public static final int resIndex19;
    public static final int resIndex20;
    public static final int resIndex21;
    public static final int resIndex22;
    public static final int resIndex23;
    public static final int resIndex24;
    public static final int resIndex25;
    public static final int resIndex26;
    public static final int resIndex27;
    public static final int resIndex28;
    public static final int resIndex29;
    public static final int resIndex30;
    public static final int resIndex31;
    public static final int resIndex32;
    public static final int resIndex33;
    public static final int resIndex34;
    public static final int resIndex35;
    public static final int resIndex36;
    public static final int resIndex37;
    public static final int resIndex38;
    public static final int resIndex39;
    public static final int resIndex40;
    public static final int resIndex41;
    public static final int resIndex42;
    public static final int resIndex43;
    public static final int resIndex44;
    public static final int resIndex45;
    public static final int resIndex46;
    public static final int resIndex47;
    public static final int resIndex48;
    public static final int resIndex49;
    public static final int resIndex50;
    public static final int resIndex51;
    public static final int resIndex52;
    public static final int resIndex53;
    public static final int resIndex54;
    public static final int resIndex55;
    public static final int resIndex56;
    public static final int resIndex57;
    public static final int resIndex58;
    public static final int resIndex59;
    public static final int resIndex60;
    public static final int resIndex61;
    public static final int resIndex62;
    public static final int resIndex63;
    public static final int resIndex64;
    public static final int resIndex65;
    public static final int resIndex66;
    public static final int resIndex67;
    public static final int resIndex68;
    public static final int resIndex69;
    public static final int resIndex70;
    public static final int resIndex71;
    public static final int resIndex72;
    public static final int resIndex73;
    public static final int resIndex74;
    public static final int resIndex75;
    public static final int resIndex76;
    public static final int resIndex77;
    public static final int resIndex78;
    public static final int resIndex79;
    public static final int resIndex80;
    public static final int resIndex81;
    public static final int resIndex82;
    public static final int resIndex83;
    public static final int resIndex84;
    public static final int resIndex85;
    public static final int resIndex86;
    public static final int resIndex87;
    public static final int resIndex88;
    public static final int resIndex89;
    public static final int resIndex90;
    public static final int resIndex91;
    public static final int resIndex92;
    public static final int resIndex93;
    public static final int resIndex94;
    public static final int resIndex95;
    public static final int resIndex96;
    public static final int resIndex97;
    public static final int resIndex98;
    public static final int resIndex99;
    public static final int resIndex100;
    public static final int resIndex101;
    public static final int resIndex102;
    public static final int resIndex103;
    public static final int resIndex104;
    public static final int resIndex105;
    public static final int resIndex106;
    public static final int resIndex107;
    public static final int resIndex108;
    public static final int resIndex109;
    public static final int resIndex110;
    public static final int resIndex111;
    public static final int resIndex112;
    public static final int resIndex113;
    public static final int resIndex114;
    public static final int resIndex115;
    public static final int resIndex116;
    public static final int resIndex117;
    public static final int resIndex118;
    public static final int resIndex119;
    public static final int resIndex120;
    public static final int resIndex121;
    public static final int resIndex122;
    public static final int resIndex123;
    public static final int resIndex124;
    public static final int resIndex125;
    public static final int resIndex126;
    public static final int resIndex127;
    public static final int resIndex128;
    public static final int resIndex129;
    public static final int resIndex130;
    public static final int resIndex131;
    public static final int resIndex132;
    public static final int resIndex133;
    public static final int resIndex134;
    public static final int resIndex135;
    public static final int resIndex136;
    public static final int resIndex137;
    public static final int resIndex138;
    public static final int resIndex139;
    public static final int resIndex140;
    public static final int resIndex141;
    public static final int resIndex142;
    public static final int resIndex143;
    public static final int resIndex144;
    public static final int resIndex145;
    public static final int resIndex146;
    public static final int resIndex147;
    public static final int resIndex148;
    public static final int resIndex149;
    public static final int resIndex150;
    public static final int resIndex151;
    public static final int resIndex152;
    public static final int resIndex153;
    public static final int resIndex154;
    public static final int resIndex155;
    public static final int resIndex156;
    public static final int resIndex157;
    public static final int resIndex158;
    public static final int resIndex159;
    public static final int resIndex160;
    public static final int resIndex161;
    public static final int resIndex162;
    public static final int resIndex163;
    public static final int resIndex164;
    public static final int resIndex165;
    public static final int resIndex166;
    public static final int resIndex167;
    public static final int resIndex168;
    public static final int resIndex169;
    public static final int resIndex170;
    public static final int resIndex171;
    public static final int resIndex172;
    public static final int resIndex173;
    public static final int resIndex174;
    public static final int resIndex175;
    public static final int resIndex176;
    public static final int resIndex177;
    public static final int resIndex178;
    public static final int resIndex179;
    public static final int resIndex180;
    public static final int resIndex181;
    public static final int resIndex182;
    public static final int resIndex183;
    public static final int resIndex184;
    public static final int resIndex185;
    public static final int resIndex186;
    public static final int resIndex187;
    public static final int resIndex188;
    public static final int resIndex189;
    public static final int resIndex190;
    public static final int resIndex191;
    public static final int resIndex192;
    public static final int resIndex193;
    public static final int resIndex194;
    public static final int resIndex195;
    public static final int resIndex196;
    public static final int resIndex197;
    public static final int resIndex198;
    public static final int resIndex199;
    public static final int resIndex200;
    public static final int resIndex201;
    public static final int resIndex202;
    public static final int resIndex203;
    public static final int resIndex204;
    public static final int resIndex205;
    public static final int resIndex206;
    public static final int resIndex207;
    public static final int resIndex208;
    public static final int resIndex209;
    public static final int resIndex210;
    public static final int resIndex211;
    public static final int resIndex212;
    public static final int resIndex213;
    public static final int resIndex214;
    public static final int resIndex215;
    public static final int resIndex216;
    public static final int resIndex217;
    public static final int resIndex218;
    public static final int resIndex219;
    public static final int resIndex220;
    public static final int resIndex221;
    public static final int resIndex222;
    public static final int resIndex223;
    public static final int resIndex224;
    public static final int resIndex225;
    public static final int resIndex226;
    public static final int resIndex227;
    public static final int resIndex228;
    public static final int resIndex229;
    public static final int resIndex230;
    public static final int resIndex231;
    public static final int resIndex232;
    public static final int resIndex233;
    public static final int resIndex234;
    public static final int resIndex235;
    public static final int resIndex236;
    public static final int resIndex237;
    public static final int resIndex238;
    public static final int resIndex239;
    public static final int resIndex240;
    public static final int resIndex241;
    public static final int resIndex242;
    public static final int resIndex243;
    public static final int resIndex244;
    public static final int resIndex245;
    public static final int resIndex246;
    public static final int resIndex247;
    public static final int resIndex248;
    public static final int resIndex249;
    public static final int resIndex250;
    public static final int resIndex251;
    public static final int resIndex252;
    public static final int resIndex253;
    public static final int resIndex254;
    public static final int resIndex255;
    public static final int resIndex256;
    public static final int resIndex257;
    public static final int resIndex258;
    public static final int resIndex259;
    public static final int resIndex260;
    public static final int resIndex261;
    public static final int resIndex262;
    public static final int resIndex263;
    public static final int resIndex264;
    public static final int resIndex265;
    public static final int resIndex266;
    public static final int resIndex267;
    public static final int resIndex268;
    public static final int resIndex269;
    public static final int resIndex270;
    public static final int resIndex271;
    public static final int resIndex272;
    public static final int resIndex273;
    public static final int resIndex274;
    public static final int resIndex275;
    public static final int resIndex276;
    public static final int resIndex277;
    public static final int resIndex278;
    public static final int resIndex279;
    public static final int resIndex280;
    public static final int resIndex281;
    public static final int resIndex282;
    public static final int resIndex283;
    public static final int resIndex284;
    public static final int resIndex285;
    public static final int resIndex286;
    public static final int resIndex287;
    public static final int resIndex288;
    public static final int resIndex289;
    public static final int resIndex290;
    public static final int resIndex291;
    public static final int resIndex292;
    public static final int resIndex293;
    public static final int resIndex294;
    public static final int resIndex295;
    public static final int resIndex296;
    public static final int resIndex297;
    public static final int resIndex298;
    public static final int resIndex299;
    public static final int resIndex300;
    public static final int resIndex301;
    public static final int resIndex302;
    public static final int resIndex303;
    public static final int resIndex304;
    public static final int resIndex305;
    public static final int resIndex306;
    public static final int resIndex307;
    public static final int resIndex308;
    public static final int resIndex309;
    public static final int resIndex310;
    public static final int resIndex311;
    /**
     * resIndex312 closes the list of 312 positions. A new position must be declared in this run
     * and also assigned once in the static block, or compilation fails on a blank final that was
     * left unassigned.
     */
    public static final int resIndex312;


    /**
     * Each attrIds field is likewise a blank final, set once in the static block. final fixes only
     * the array reference: the length comes from the literal and never changes, but the elements
     * themselves can still be written. Every reader shares the same array object, so a write
     * through any reference would change what all positions read from that array.
     */
    public static final int[] attrIds1;
    public static final int[] attrIds2;
    public static final int[] attrIds3;
    public static final int[] attrIds4;
    public static final int[] attrIds5;
    public static final int[] attrIds6;
    public static final int[] attrIds7;
    public static final int[] attrIds8;
    public static final int[] attrIds9;
    public static final int[] attrIds10;
    public static final int[] attrIds11;
    public static final int[] attrIds12;
    public static final int[] attrIds13;
    public static final int[] attrIds14;
    public static final int[] attrIds15;
    public static final int[] attrIds16;
    public static final int[] attrIds17;
    public static final int[] attrIds18;
    public static final int[] attrIds19;
    public static final int[] attrIds20;
    public static final int[] attrIds21;
    public static final int[] attrIds22;
    public static final int[] attrIds23;
    public static final int[] attrIds24;
    public static final int[] attrIds25;
    public static final int[] attrIds26;
    public static final int[] attrIds27;
    public static final int[] attrIds28;
    public static final int[] attrIds29;
    public static final int[] attrIds30;
    public static final int[] attrIds31;
    public static final int[] attrIds32;
    public static final int[] attrIds33;
    public static final int[] attrIds34;
    public static final int[] attrIds35;
    public static final int[] attrIds36;
    public static final int[] attrIds37;
    public static final int[] attrIds38;
    public static final int[] attrIds39;
    public static final int[] attrIds40;
    public static final int[] attrIds41;
    public static final int[] attrIds42;
    public static final int[] attrIds43;
    public static final int[] attrIds44;
    public static final int[] attrIds45;
    public static final int[] attrIds46;
    public static final int[] attrIds47;
    public static final int[] attrIds48;
    public static final int[] attrIds49;
    public static final int[] attrIds50;
    public static final int[] attrIds51;
    public static final int[] attrIds52;
    public static final int[] attrIds53;
    public static final int[] attrIds54;
    public static final int[] attrIds55;
    public static final int[] attrIds56;
    public static final int[] attrIds57;
    public static final int[] attrIds58;
    public static final int[] attrIds59;
    public static final int[] attrIds60;
    public static final int[] attrIds61;
    public static final int[] attrIds62;
    public static final int[] attrIds63;
    public static final int[] attrIds64;
    public static final int[] attrIds65;
    public static final int[] attrIds66;
    public static final int[] attrIds67;
    public static final int[] attrIds68;
    public static final int[] attrIds69;
    public static final int[] attrIds70;
    public static final int[] attrIds71;
    public static final int[] attrIds72;
    public static final int[] attrIds73;
    public static final int[] attrIds74;
    public static final int[] attrIds75;
    public static final int[] attrIds76;
    public static final int[] attrIds77;
    public static final int[] attrIds78;
    public static final int[] attrIds79;
    public static final int[] attrIds80;
    public static final int[] attrIds81;
    public static final int[] attrIds82;
    public static final int[] attrIds83;
    public static final int[] attrIds84;
    public static final int[] attrIds85;
    public static final int[] attrIds86;
    public static final int[] attrIds87;
    public static final int[] attrIds88;
    public static final int[] attrIds89;
    public static final int[] attrIds90;
    public static final int[] attrIds91;
    public static final int[] attrIds92;
    public static final int[] attrIds93;
    public static final int[] attrIds94;
    public static final int[] attrIds95;
    public static final int[] attrIds96;
    public static final int[] attrIds97;
    public static final int[] attrIds98;
    public static final int[] attrIds99;
    public static final int[] attrIds100;
    public static final int[] attrIds101;
    public static final int[] attrIds102;
    public static final int[] attrIds103;
    public static final int[] attrIds104;
    public static final int[] attrIds105;
    public static final int[] attrIds106;
    public static final int[] attrIds107;
    public static final int[] attrIds108;
    public static final int[] attrIds109;
    public static final int[] attrIds110;
    public static final int[] attrIds111;
    public static final int[] attrIds112;
    public static final int[] attrIds113;
    public static final int[] attrIds114;
    public static final int[] attrIds115;
    public static final int[] attrIds116;
    public static final int[] attrIds117;
    public static final int[] attrIds118;
    public static final int[] attrIds119;
    public static final int[] attrIds120;
    public static final int[] attrIds121;
    public static final int[] attrIds122;
    public static final int[] attrIds123;
    public static final int[] attrIds124;
    public static final int[] attrIds125;
    public static final int[] attrIds126;
    public static final int[] attrIds127;
    public static final int[] attrIds128;
    public static final int[] attrIds129;
    public static final int[] attrIds130;
    public static final int[] attrIds131;
    public static final int[] attrIds132;
    public static final int[] attrIds133;
    public static final int[] attrIds134;
    public static final int[] attrIds135;
    public static final int[] attrIds136;
    public static final int[] attrIds137;
    public static final int[] attrIds138;
    public static final int[] attrIds139;
    public static final int[] attrIds140;
    public static final int[] attrIds141;
    public static final int[] attrIds142;
    /**
     * attrIds143 is the last array. Like the 142 before it, it must be assigned exactly once
     * below, and any array added to this list needs its own assignment there too.
     */
    public static final int[] attrIds143;


    static {

        // The JVM runs this block once, when the class is first actively used, for example on the
        // first read of any field here. Other threads wait until the block finishes, so every
        // reader sees fully filled positions and arrays. No statement here reads another field of
        // this class, so the order of the assignments carries no dependency. What matters is that
        // each blank final is assigned exactly once, which the compiler checks.
        resIndex1 = 12;
        resIndex2 = 4;
        // A position of 20 is in range only for arrays holding 21 or more ids. attrIds18, with 22
        // entries, qualifies; attrIds17, with 7, would throw ArrayIndexOutOfBoundsException.
        resIndex3 = 20;
        resIndex4 = 13;
        // 0 is the first position of any non-empty array. attrIds4 and attrIds14 are empty, so
        // even 0 is out of range for them, and an indexed read there throws
        // ArrayIndexOutOfBoundsException.
        resIndex5 = 0;
        resIndex6 = 5;
        resIndex7 = 21;
        // The same number goes to many fields; 0 already went to resIndex5 and goes again to
        // resIndex10. Equal position values therefore say nothing about equal ids, because each
        // reads from whatever array it is applied to.
        resIndex8 = 0;
        resIndex9 = 14;
        resIndex10 = 0;
        resIndex11 = 1;
        resIndex12 = 6;
        resIndex13 = 22;
        resIndex14 = 1;
        resIndex15 = 15;
        resIndex16 = 1;
        resIndex17 = 2;
        resIndex18 = 7;
        resIndex19 = 23;
        resIndex20 = 2;
        resIndex21 = 16;
        resIndex22 = 2;
        resIndex23 = 3;
        resIndex24 = 8;
        resIndex25 = 24;
        resIndex26 = 17;
        resIndex27 = 3;
        resIndex28 = 4;
        resIndex29 = 9;
        resIndex30 = 25;
        resIndex31 = 18;
        resIndex32 = 4;
        resIndex33 = 5;
        resIndex34 = 26;
        resIndex35 = 19;
        resIndex36 = 6;
        resIndex37 = 27;
        resIndex38 = 20;
        resIndex39 = 0;
        resIndex40 = 7;
        resIndex41 = 28;
        resIndex42 = 21;
        resIndex43 = 1;
        resIndex44 = 0;
        resIndex45 = 8;
        resIndex46 = 29;
        resIndex47 = 0;
        resIndex48 = 22;
        resIndex49 = 1;
        resIndex50 = 9;
        resIndex51 = 30;
        resIndex52 = 1;
        resIndex53 = 23;
        resIndex54 = 0;
        resIndex55 = 2;
        resIndex56 = 31;
        resIndex57 = 2;
        resIndex58 = 24;
        resIndex59 = 1;
        resIndex60 = 3;
        resIndex61 = 32;
        resIndex62 = 3;
        resIndex63 = 25;
        resIndex64 = 2;
        resIndex65 = 4;
        resIndex66 = 0;
        // 33 fits only arrays of at least 34 ids. Checked against every array below, that is
        // attrIds19, attrIds30, attrIds39, attrIds40, attrIds42, attrIds67, attrIds102 and
        // attrIds133.
        resIndex67 = 33;
        resIndex68 = 4;
        resIndex69 = 26;
        resIndex70 = 3;
        resIndex71 = 5;
        resIndex72 = 1;
        resIndex73 = 34;
        resIndex74 = 5;
        resIndex75 = 27;
        resIndex76 = 4;
        resIndex77 = 6;
        resIndex78 = 2;
        resIndex79 = 35;
        resIndex80 = 6;
        resIndex81 = 28;
        resIndex82 = 5;
        resIndex83 = 3;
        resIndex84 = 0;
        resIndex85 = 36;
        resIndex86 = 7;
        resIndex87 = 29;
        resIndex88 = 6;
        resIndex89 = 0;
        resIndex90 = 4;
        resIndex91 = 0;
        resIndex92 = 1;
        resIndex93 = 37;
        resIndex94 = 8;
        resIndex95 = 30;
        resIndex96 = 7;
        resIndex97 = 1;
        resIndex98 = 6;
        resIndex99 = 2;
        resIndex100 = 38;
        resIndex101 = 9;
        resIndex102 = 31;
        resIndex103 = 8;
        resIndex104 = 2;
        resIndex105 = 7;
        resIndex106 = 3;
        resIndex107 = 39;
        resIndex108 = 10;
        resIndex109 = 32;
        resIndex110 = 9;
        resIndex111 = 3;
        resIndex112 = 8;
        resIndex113 = 4;
        // 40 needs at least 41 ids. attrIds102, with 36, drops out here, leaving attrIds19,
        // attrIds30, attrIds39, attrIds40, attrIds42, attrIds67 and attrIds133.
        resIndex114 = 40;
        resIndex115 = 11;
        resIndex116 = 33;
        resIndex117 = 10;
        resIndex118 = 4;
        resIndex119 = 9;
        resIndex120 = 0;
        resIndex121 = 5;
        resIndex122 = 41;
        // Position 12 reads 16843072 from both attrIds39 and attrIds42, whose first thirteen
        // entries match. From attrIds40 it reads 16843001, because that array inserts five extra
        // ids near its start.
        resIndex123 = 12;
        resIndex124 = 34;
        resIndex125 = 11;
        resIndex126 = 5;
        resIndex127 = 10;
        resIndex128 = 6;
        // 42 is one past the last position of attrIds30, which holds 42 ids numbered 0 to 41. Only
        // the six arrays with 74 or more ids can take it.
        resIndex129 = 42;
        resIndex130 = 13;
        resIndex131 = 35;
        resIndex132 = 12;
        resIndex133 = 6;
        resIndex134 = 7;
        resIndex135 = 43;
        resIndex136 = 14;
        resIndex137 = 36;
        resIndex138 = 15;
        resIndex139 = 7;
        resIndex140 = 0;
        resIndex141 = 8;
        resIndex142 = 44;
        resIndex143 = 15;
        resIndex144 = 37;
        resIndex145 = 16;
        resIndex146 = 8;
        resIndex147 = 9;
        resIndex148 = 45;
        resIndex149 = 16;
        resIndex150 = 39;
        resIndex151 = 9;
        resIndex152 = 0;
        resIndex153 = 10;
        resIndex154 = 46;
        resIndex155 = 17;
        resIndex156 = 40;
        resIndex157 = 0;
        resIndex158 = 10;
        resIndex159 = 1;
        resIndex160 = 12;
        resIndex161 = 47;
        resIndex162 = 18;
        resIndex163 = 41;
        resIndex164 = 11;
        resIndex165 = 0;
        resIndex166 = 14;
        resIndex167 = 48;
        resIndex168 = 19;
        resIndex169 = 0;
        resIndex170 = 12;
        resIndex171 = 0;
        resIndex172 = 1;
        resIndex173 = 49;
        resIndex174 = 20;
        resIndex175 = 0;
        resIndex176 = 1;
        resIndex177 = 13;
        resIndex178 = 1;
        resIndex179 = 2;
        resIndex180 = 0;
        resIndex181 = 50;
        resIndex182 = 21;
        resIndex183 = 1;
        resIndex184 = 14;
        resIndex185 = 3;
        resIndex186 = 51;
        resIndex187 = 23;
        resIndex188 = 2;
        resIndex189 = 15;
        resIndex190 = 4;
        resIndex191 = 0;
        resIndex192 = 52;
        resIndex193 = 3;
        resIndex194 = 16;
        resIndex195 = 0;
        resIndex196 = 5;
        resIndex197 = 1;
        resIndex198 = 53;
        resIndex199 = 4;
        resIndex200 = 0;
        resIndex201 = 19;
        resIndex202 = 1;
        resIndex203 = 6;
        resIndex204 = 2;
        resIndex205 = 54;
        resIndex206 = 5;
        resIndex207 = 1;
        resIndex208 = 20;
        resIndex209 = 2;
        resIndex210 = 7;
        resIndex211 = 3;
        resIndex212 = 55;
        resIndex213 = 6;
        resIndex214 = 2;
        resIndex215 = 21;
        resIndex216 = 8;
        resIndex217 = 4;
        resIndex218 = 56;
        resIndex219 = 0;
        resIndex220 = 0;
        resIndex221 = 0;
        resIndex222 = 9;
        resIndex223 = 5;
        resIndex224 = 57;
        resIndex225 = 1;
        resIndex226 = 0;
        resIndex227 = 1;
        resIndex228 = 6;
        resIndex229 = 58;
        resIndex230 = 2;
        resIndex231 = 0;
        resIndex232 = 1;
        resIndex233 = 2;
        resIndex234 = 7;
        resIndex235 = 59;
        resIndex236 = 3;
        resIndex237 = 0;
        resIndex238 = 1;
        resIndex239 = 2;
        resIndex240 = 2;
        resIndex241 = 8;
        resIndex242 = 60;
        resIndex243 = 4;
        resIndex244 = 1;
        resIndex245 = 3;
        resIndex246 = 0;
        resIndex247 = 3;
        resIndex248 = 9;
        resIndex249 = 61;
        resIndex250 = 5;
        resIndex251 = 2;
        resIndex252 = 0;
        resIndex253 = 1;
        resIndex254 = 4;
        resIndex255 = 10;
        // 64 fits only attrIds19, attrIds39, attrIds40, attrIds42, attrIds67 and attrIds133, the
        // arrays holding 65 or more ids.
        resIndex256 = 64;
        resIndex257 = 6;
        resIndex258 = 3;
        resIndex259 = 1;
        resIndex260 = 1;
        resIndex261 = 2;
        resIndex262 = 5;
        resIndex263 = 11;
        resIndex264 = 65;
        resIndex265 = 7;
        resIndex266 = 4;
        resIndex267 = 2;
        resIndex268 = 2;
        resIndex269 = 6;
        resIndex270 = 12;
        resIndex271 = 66;
        resIndex272 = 8;
        resIndex273 = 5;
        resIndex274 = 3;
        resIndex275 = 0;
        resIndex276 = 13;
        resIndex277 = 67;
        resIndex278 = 6;
        resIndex279 = 4;
        resIndex280 = 1;
        resIndex281 = 14;
        resIndex282 = 68;
        resIndex283 = 7;
        resIndex284 = 5;
        resIndex285 = 2;
        resIndex286 = 15;
        resIndex287 = 69;
        resIndex288 = 0;
        resIndex289 = 8;
        resIndex290 = 7;
        resIndex291 = 3;
        resIndex292 = 0;
        resIndex293 = 16;
        resIndex294 = 70;
        resIndex295 = 1;
        resIndex296 = 9;
        resIndex297 = 8;
        resIndex298 = 4;
        resIndex299 = 1;
        resIndex300 = 17;
        resIndex301 = 71;
        resIndex302 = 2;
        resIndex303 = 10;
        resIndex304 = 9;
        resIndex305 = 2;
        resIndex306 = 18;
        resIndex307 = 72;
        resIndex308 = 11;
        resIndex309 = 10;
        resIndex310 = 3;
        resIndex311 = 19;
        // 73 is the largest position value assigned. It is exactly the last position of
        // attrIds133, which has 74 ids. It is also in range for attrIds19, attrIds39, attrIds40,
        // attrIds42 and attrIds67, and out of range for every other array.
        resIndex312 = 73;

        // Twenty-nine ids, so valid positions run from 0 to 28. Position 12 holds 2130969015, an
        // id that is also position 3 of attrIds11 and the only entry of attrIds47; a position is
        // meaningful only for the array it was counted in. Positions 3 to 8 hold the run
        // 2130968904 to 2130968909, which reappears at positions 5 to 10 of attrIds135.
        attrIds1 = new int[]{
                2130968656,
                2130968663,
                2130968664,
                2130968904,
                2130968905,
                2130968906,
                2130968907,
                2130968908,
                2130968909,
                2130968950,
                2130968977,
                2130968978,
                2130969015,
                2130969142,
                2130969150,
                2130969156,
                2130969157,
                2130969161,
                2130969181,
                2130969206,
                2130969343,
                2130969476,
                2130969531,
                2130969550,
                2130969551,
                2130969686,
                2130969690,
                2130969833,
                2130969847
        };

        // A single id, so only position 0 is valid, and any larger position throws. The same
        // value, 16842931, also opens attrIds44, attrIds69 and attrIds102, each of them a separate
        // array object.
        attrIds2 = new int[]{
                16842931
        };

        // A single id at position 0. The value 16843071 is also the first entry of attrIds27 and
        // position 11 of attrIds39 and attrIds42, so the same id sits at a different position in
        // each array.
        attrIds3 = new int[]{
                16843071
        };

        // A zero-length array with no valid position at all. Any indexed read throws
        // ArrayIndexOutOfBoundsException, while a loop bounded by its length runs zero times. The
        // literal still creates its own object, distinct from the also-empty attrIds14.
        attrIds4 = new int[]{
        };

        // Six ids, positions 0 to 5. Its first two entries match the first two of attrIds1, but at
        // position 2 the arrays part ways: 2130968819 here, 2130968664 there. A shared prefix does
        // not make positions from one array usable on the other beyond that prefix.
        attrIds5 = new int[]{
                2130968656,
                2130968663,
                2130968819,
                2130969142,
                2130969690,
                2130969847
        };

        // Two ids in ascending order. Only positions 0 and 1 are valid, so any position value of 2
        // or more assigned above is out of range here.
        attrIds6 = new int[]{
                2130969046,
                2130969188
        };

        // Eight ids in ascending order, positions 0 to 7: one value in the millions first, then
        // seven above two billion. Even the largest still fits in a Java int, whose maximum is
        // 2147483647.
        attrIds7 = new int[]{
                16842994,
                2130968731,
                2130968734,
                2130969332,
                2130969333,
                2130969472,
                2130969625,
                2130969633
        };

        // Six ids, identical element for element to attrIds124 but created by a separate array
        // literal. The two are different objects: == between them is false while Arrays.equals is
        // true, and writing into one leaves the other unchanged.
        attrIds8 = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };

        // Two ids. 16843161 sits at position 1 here but at position 0 of attrIds10 and alone in
        // attrIds125, so the same position value reads it from those arrays but not from this one.
        attrIds9 = new int[]{
                16842960,
                16843161
        };

        // Four ids in ascending order, positions 0 to 3. The last three, 16843849 to 16843851, are
        // adjacent values, so position p for p from 1 to 3 holds 16843848 + p.
        attrIds10 = new int[]{
                16843161,
                16843849,
                16843850,
                16843851
        };

        // Nine ids, positions 0 to 8: three smaller values first, then six larger ones. Positions
        // 5 to 7 hold the run 2130969321 to 2130969323.
        attrIds11 = new int[]{
                16842964,
                16843919,
                16844096,
                2130969015,
                2130969047,
                2130969321,
                2130969322,
                2130969323,
                2130969676
        };

        // Four ids, positions 0 to 3, forming two adjacent pairs: 2130969667 and 2130969668, then
        // 2130969672 and 2130969673.
        attrIds12 = new int[]{
                2130969667,
                2130969668,
                2130969672,
                2130969673
        };

        // Three adjacent ids, so position p holds 2130969316 + p for p from 0 to 2. Position 3 or
        // higher is out of range.
        attrIds13 = new int[]{
                2130969316,
                2130969317,
                2130969318
        };

        // The second empty array. It has length 0 and no valid position, exactly as for attrIds4,
        // and any indexed read throws.
        attrIds14 = new int[]{
        };

        // Four ids, positions 0 to 3. The last two, 2130969830 and 2130969831, are adjacent values
        // at positions 2 and 3.
        attrIds15 = new int[]{
                16843033,
                2130969656,
                2130969830,
                2130969831
        };

        // Four ids, positions 0 to 3: one smaller first entry, 16843074, then the adjacent run
        // 2130969824 to 2130969826. 16843074 is position 2 of attrIds127, not position 0.
        attrIds16 = new int[]{
                16843074,
                2130969824,
                2130969825,
                2130969826
        };

        // Seven ids, positions 0 to 6. Like attrIds18, attrIds30, attrIds87, attrIds114,
        // attrIds115, attrIds134 and attrIds136, it begins with 16842804. From position 1 onward,
        // each of these arrays holds a different id.
        attrIds17 = new int[]{
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667
        };

        // Twenty-two ids, positions 0 to 21. The ids 2130969119, 2130969128, 2130969739 and
        // 2130969794 sit at positions 16, 17, 20 and 21 here but at positions 12 to 15 of
        // attrIds131. A position taken from one of these arrays therefore cannot be reused on the
        // other.
        attrIds18 = new int[]{
                16842804,
                2130968649,
                2130968650,
                2130968651,
                2130968652,
                2130968653,
                2130968993,
                2130968994,
                2130968995,
                2130968996,
                2130968998,
                2130968999,
                2130969000,
                2130969001,
                2130969019,
                2130969081,
                2130969119,
                2130969128,
                2130969236,
                2130969325,
                2130969739,
                2130969794
        };

        // The longest array, with 127 ids and positions 0 to 126. Every position value assigned
        // above, at most 73, falls inside it. Its two smaller values come first, and the larger
        // ones follow in ascending order.
        attrIds19 = new int[]{
                16842839,
                16842926,
                2130968578,
                2130968579,
                2130968580,
                2130968581,
                2130968582,
                2130968583,
                2130968584,
                2130968585,
                2130968586,
                2130968587,
                2130968588,
                2130968589,
                2130968590,
                2130968592,
                2130968593,
                2130968594,
                2130968595,
                2130968596,
                2130968597,
                2130968598,
                2130968599,
                2130968600,
                2130968601,
                2130968602,
                2130968603,
                2130968604,
                2130968605,
                2130968606,
                2130968607,
                2130968608,
                2130968609,
                2130968610,
                2130968616,
                2130968620,
                2130968621,
                2130968622,
                2130968623,
                2130968647,
                2130968704,
                2130968723,
                2130968724,
                2130968725,
                2130968726,
                2130968727,
                2130968736,
                2130968737,
                2130968765,
                2130968776,
                2130968832,
                2130968833,
                2130968834,
                2130968836,
                2130968837,
                2130968838,
                2130968839,
                2130968864,
                2130968866,
                2130968888,
                2130968919,
                2130968968,
                2130968973,
                2130968974,
                2130968983,
                2130968988,
                2130969006,
                2130969007,
                2130969011,
                2130969012,
                2130969014,
                2130969156,
                2130969175,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969339,
                2130969340,
                2130969341,
                2130969342,
                2130969506,
                2130969507,
                2130969508,
                2130969530,
                2130969532,
                2130969558,
                2130969560,
                2130969561,
                2130969562,
                2130969587,
                2130969592,
                2130969594,
                2130969595,
                2130969644,
                2130969645,
                2130969702,
                2130969762,
                2130969764,
                2130969765,
                2130969766,
                2130969768,
                2130969769,
                2130969770,
                2130969771,
                2130969782,
                2130969783,
                2130969850,
                2130969851,
                2130969853,
                2130969854,
                2130969894,
                2130969909,
                2130969910,
                2130969911,
                2130969912,
                2130969913,
                2130969914,
                2130969915,
                2130969916,
                2130969917,
                2130969918
        };

        // Twenty-seven ids, positions 0 to 26. Between positions 2 and 17 the values climb by one
        // each step except once: 2130968672 is absent. So position 7 holds 2130968673, and a
        // first-value-plus-position rule stops matching there.
        attrIds20 = new int[]{
                2130968645,
                2130968657,
                2130968667,
                2130968668,
                2130968669,
                2130968670,
                2130968671,
                2130968673,
                2130968674,
                2130968675,
                2130968676,
                2130968677,
                2130968678,
                2130968679,
                2130968680,
                2130968681,
                2130968682,
                2130968683,
                2130969158,
                2130969159,
                2130969235,
                2130969401,
                2130969406,
                2130969483,
                2130969485,
                2130969892,
                2130969893
        };

        // Ten ids, positions 0 to 9. 2130969862, at position 7 here, is at position 24 of
        // attrIds119.
        attrIds21 = new int[]{
                16843065,
                2130969147,
                2130969182,
                2130969187,
                2130969416,
                2130969613,
                2130969615,
                2130969862,
                2130969865,
                2130969872
        };

        // Seventeen ids, positions 0 to 16. Positions 3 to 9 hold the run 2130969065 to
        // 2130969071, so position 3 + k holds 2130969065 + k for k from 0 to 6.
        attrIds22 = new int[]{
                2130968618,
                2130968665,
                2130969015,
                2130969065,
                2130969066,
                2130969067,
                2130969068,
                2130969069,
                2130969070,
                2130969071,
                2130969151,
                2130969411,
                2130969475,
                2130969498,
                2130969500,
                2130969501,
                2130969572
        };

        // Five ids, positions 0 to 4. The pair 2130969599 and 2130969607 takes positions 3 and 4
        // here; that same pair recurs in many arrays below, each time at its own positions.
        attrIds23 = new int[]{
                16843072,
                2130968894,
                2130969200,
                2130969599,
                2130969607
        };

        // Twenty-four ids, positions 0 to 23. Its first five entries match the first five of
        // attrIds118, but at position 5 they differ: 2130968691 here, 2130968921 there. Positions
        // 14 to 16 hold 2130969348 to 2130969350, the first three entries of attrIds61.
        attrIds24 = new int[]{
                16843039,
                16843040,
                16843840,
                2130968665,
                2130968690,
                2130968691,
                2130968692,
                2130968693,
                2130968694,
                2130968696,
                2130968697,
                2130968698,
                2130968699,
                2130969136,
                2130969348,
                2130969349,
                2130969350,
                2130969498,
                2130969500,
                2130969501,
                2130969505,
                2130969599,
                2130969607,
                2130969612
        };

        // A single id, so position 0 is the only valid position.
        attrIds25 = new int[]{
                2130968629
        };

        attrIds26 = new int[]{
                2130969557,
                2130969610
        };

        // Thirteen ids, positions 0 to 12. The run 2130968740 to 2130968746 at positions 2 to 7
        // skips 2130968743, so positions 5 to 7 hold 2130968744 to 2130968746. The skipped value
        // is position 1 of attrIds79.
        attrIds27 = new int[]{
                16843071,
                16843072,
                2130968740,
                2130968741,
                2130968742,
                2130968744,
                2130968745,
                2130968746,
                2130968910,
                2130968911,
                2130968913,
                2130968914,
                2130968916
        };

        // Eleven adjacent ids, so position p holds 2130968748 + p for p from 0 to 10. For example,
        // position 4 holds 2130968752.
        attrIds28 = new int[]{
                2130968748,
                2130968749,
                2130968750,
                2130968751,
                2130968752,
                2130968753,
                2130968754,
                2130968755,
                2130968756,
                2130968757,
                2130968758
        };

        // Four ids, positions 0 to 3. After 16843016 come three adjacent values, 2130968762 to
        // 2130968764.
        attrIds29 = new int[]{
                16843016,
                2130968762,
                2130968763,
                2130968764
        };

        // Forty-two ids, positions 0 to 41. A position of 42, as assigned to resIndex129, is one
        // past its end. Its last five entries include the pair 2130969599 and 2130969607 at
        // positions 37 and 38.
        attrIds30 = new int[]{
                16842804,
                16842901,
                16842904,
                16842923,
                16843039,
                16843087,
                16843237,
                2130968768,
                2130968769,
                2130968773,
                2130968774,
                2130968777,
                2130968778,
                2130968779,
                2130968781,
                2130968782,
                2130968783,
                2130968784,
                2130968785,
                2130968786,
                2130968787,
                2130968792,
                2130968793,
                2130968794,
                2130968796,
                2130968812,
                2130968813,
                2130968814,
                2130968815,
                2130968816,
                2130968817,
                2130968818,
                2130969033,
                2130969148,
                2130969162,
                2130969167,
                2130969574,
                2130969599,
                2130969607,
                2130969621,
                2130969784,
                2130969799
        };

        // Seven ids, positions 0 to 6. 2130969596 and 2130969636, at positions 4 and 6 here, are
        // positions 2 and 3 of attrIds76.
        attrIds31 = new int[]{
                2130968767,
                2130968788,
                2130968789,
                2130968790,
                2130969596,
                2130969634,
                2130969636
        };

        // Three ids, positions 0 to 2. The value skipped between its first two entries,
        // 2130969184, is position 1 of attrIds70.
        attrIds32 = new int[]{
                2130969183,
                2130969185,
                2130969186
        };

        attrIds33 = new int[]{
                2130968808,
                2130968811
        };

        // Three ids, positions 0 to 2. 2130969379, at position 1 here, is the only entry of
        // attrIds108.
        attrIds34 = new int[]{
                2130968809,
                2130969379,
                2130969597
        };

        // Twenty-four ids, positions 0 to 23. Positions 0 to 2 hold 2130968823 to 2130968825, and
        // positions 4 to 11 hold the run 2130969049 to 2130969056.
        attrIds35 = new int[]{
                2130968823,
                2130968824,
                2130968825,
                2130968917,
                2130969049,
                2130969050,
                2130969051,
                2130969052,
                2130969053,
                2130969054,
                2130969055,
                2130969056,
                2130969064,
                2130969130,
                2130969405,
                2130969581,
                2130969583,
                2130969677,
                2130969833,
                2130969835,
                2130969836,
                2130969843,
                2130969846,
                2130969849
        };

        attrIds36 = new int[]{
                2130969246,
                2130969247
        };

        // Five ids, positions 0 to 4. 16843173, at position 0 here, also opens attrIds59 and is
        // position 2 of attrIds99.
        attrIds37 = new int[]{
                16843173,
                16843551,
                16844359,
                2130968630,
                2130969231
        };

        // Four ids, positions 0 to 3. Its first two match the first two of attrIds80, but at
        // position 2 this array holds 2130968738 while attrIds80 holds 2130968730.
        attrIds38 = new int[]{
                16843015,
                2130968728,
                2130968738,
                2130968739
        };

        // 124 ids, positions 0 to 123, so it takes every position value assigned above. Its final
        // entry, 2130969899, is also the last entry of attrIds107. It shares its first thirteen
        // entries with attrIds42.
        attrIds39 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968634,
                2130968637,
                2130968685,
                2130968686,
                2130968687,
                2130968760,
                2130968899,
                2130968900,
                2130968992,
                2130969099,
                2130969100,
                2130969101,
                2130969102,
                2130969103,
                2130969104,
                2130969105,
                2130969106,
                2130969107,
                2130969108,
                2130969109,
                2130969110,
                2130969111,
                2130969113,
                2130969114,
                2130969115,
                2130969116,
                2130969117,
                2130969138,
                2130969248,
                2130969249,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969259,
                2130969260,
                2130969261,
                2130969262,
                2130969263,
                2130969264,
                2130969265,
                2130969266,
                2130969267,
                2130969268,
                2130969269,
                2130969270,
                2130969271,
                2130969272,
                2130969273,
                2130969274,
                2130969275,
                2130969276,
                2130969277,
                2130969278,
                2130969279,
                2130969280,
                2130969281,
                2130969282,
                2130969283,
                2130969284,
                2130969285,
                2130969286,
                2130969287,
                2130969288,
                2130969289,
                2130969290,
                2130969291,
                2130969292,
                2130969293,
                2130969295,
                2130969296,
                2130969300,
                2130969301,
                2130969302,
                2130969303,
                2130969304,
                2130969305,
                2130969306,
                2130969309,
                2130969320,
                2130969466,
                2130969467,
                2130969514,
                2130969522,
                2130969528,
                2130969552,
                2130969553,
                2130969554,
                2130969875,
                2130969877,
                2130969879,
                2130969899
        };

        // 115 ids, positions 0 to 114. It has five adjacent values, 16842965 to 16842969, at
        // positions 1 to 5, which attrIds39 lacks. So ids shared with attrIds39 sit at other
        // positions here: 16842972 is position 6 here but position 2 there.
        attrIds40 = new int[]{
                16842948,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842972,
                16842996,
                16842997,
                16842998,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843699,
                16843700,
                16843701,
                16843702,
                16843840,
                16844091,
                16844092,
                2130968685,
                2130968686,
                2130968687,
                2130968760,
                2130968800,
                2130968801,
                2130968802,
                2130968803,
                2130968804,
                2130968896,
                2130968899,
                2130968900,
                2130969099,
                2130969100,
                2130969101,
                2130969102,
                2130969103,
                2130969104,
                2130969105,
                2130969106,
                2130969107,
                2130969108,
                2130969109,
                2130969110,
                2130969111,
                2130969113,
                2130969114,
                2130969115,
                2130969116,
                2130969117,
                2130969138,
                2130969239,
                2130969248,
                2130969249,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969259,
                2130969260,
                2130969261,
                2130969262,
                2130969263,
                2130969264,
                2130969265,
                2130969266,
                2130969267,
                2130969268,
                2130969269,
                2130969270,
                2130969271,
                2130969272,
                2130969273,
                2130969274,
                2130969275,
                2130969276,
                2130969277,
                2130969278,
                2130969279,
                2130969280,
                2130969281,
                2130969282,
                2130969283,
                2130969284,
                2130969285,
                2130969286,
                2130969287,
                2130969288,
                2130969289,
                2130969290,
                2130969291,
                2130969292,
                2130969293,
                2130969295,
                2130969296,
                2130969300,
                2130969301,
                2130969302,
                2130969303,
                2130969304,
                2130969305,
                2130969306,
                2130969309,
                2130969314,
                2130969320
        };

        attrIds41 = new int[]{
                2130968902,
                2130969527
        };

        // 122 ids, positions 0 to 121. It inserts 16843189 and 16843190 at positions 13 and 14, so
        // 16843551 is position 15 here but position 13 in attrIds39. It lacks some ids that
        // attrIds39 has further on, which is why it ends up two shorter.
        attrIds42 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843189,
                16843190,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968634,
                2130968637,
                2130968685,
                2130968686,
                2130968687,
                2130968760,
                2130968895,
                2130968899,
                2130968900,
                2130968967,
                2130968992,
                2130969099,
                2130969100,
                2130969101,
                2130969102,
                2130969103,
                2130969104,
                2130969105,
                2130969106,
                2130969107,
                2130969108,
                2130969109,
                2130969110,
                2130969111,
                2130969113,
                2130969114,
                2130969115,
                2130969116,
                2130969117,
                2130969138,
                2130969248,
                2130969249,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969259,
                2130969260,
                2130969261,
                2130969262,
                2130969263,
                2130969264,
                2130969265,
                2130969267,
                2130969268,
                2130969269,
                2130969270,
                2130969271,
                2130969272,
                2130969273,
                2130969274,
                2130969275,
                2130969276,
                2130969277,
                2130969278,
                2130969279,
                2130969280,
                2130969281,
                2130969282,
                2130969283,
                2130969284,
                2130969285,
                2130969286,
                2130969287,
                2130969288,
                2130969290,
                2130969291,
                2130969292,
                2130969293,
                2130969295,
                2130969296,
                2130969300,
                2130969301,
                2130969302,
                2130969303,
                2130969304,
                2130969305,
                2130969306,
                2130969309,
                2130969320,
                2130969466,
                2130969467,
                2130969514,
                2130969522,
                2130969528,
                2130969554,
                2130969877,
                2130969879
        };

        attrIds43 = new int[]{
                2130969230,
                2130969675
        };

        // Seven ids, positions 0 to 6. Positions 1 to 3 hold the run 2130969243 to 2130969245, and
        // positions 5 and 6 hold the pair 2130969307 and 2130969308.
        attrIds44 = new int[]{
                16842931,
                2130969243,
                2130969244,
                2130969245,
                2130969294,
                2130969307,
                2130969308
        };

        // Eleven ids, positions 0 to 10. Positions 1 to 6 run from 2130968944 to 2130968949, and
        // positions 7 to 9 from 2130968951 to 2130968953. 2130968950 is absent here, although it
        // is position 9 of attrIds1.
        attrIds45 = new int[]{
                2130968644,
                2130968944,
                2130968945,
                2130968946,
                2130968947,
                2130968948,
                2130968949,
                2130968951,
                2130968952,
                2130968953,
                2130969413
        };

        attrIds46 = new int[]{
                2130968642,
                2130968643,
                2130968684,
                2130968831,
                2130968997,
                2130969135,
                2130969643,
                2130969805
        };

        // A single id, 2130969015, so only position 0 exists. The same id is position 1 of
        // attrIds48 and position 12 of attrIds1.
        attrIds47 = new int[]{
                2130969015
        };

        attrIds48 = new int[]{
                2130968822,
                2130969015,
                2130969057,
                2130969058,
                2130969148,
                2130969621,
                2130969626
        };

        // Two ids. attrIds51 holds only the first, 2130968688, so position 0 reads the same value
        // from both arrays, while position 1 is valid only here.
        attrIds49 = new int[]{
                2130968688,
                2130968689
        };

        // Seventeen ids, positions 0 to 16. The pair 2130969599 and 2130969607 sits at positions
        // 13 and 14, and 2130969015 at position 4.
        attrIds50 = new int[]{
                16842766,
                2130968665,
                2130968666,
                2130968703,
                2130969015,
                2130969033,
                2130969072,
                2130969073,
                2130969148,
                2130969160,
                2130969403,
                2130969548,
                2130969574,
                2130969599,
                2130969607,
                2130969621,
                2130969887
        };

        attrIds51 = new int[]{
                2130968688
        };

        attrIds52 = new int[]{
                2130969217,
                2130969326
        };

        // Seven adjacent ids, so position p holds 2130969120 + p for p from 0 to 6.
        attrIds53 = new int[]{
                2130969120,
                2130969121,
                2130969122,
                2130969123,
                2130969124,
                2130969125,
                2130969126
        };

        // Ten ids, positions 0 to 9. Five smaller values come first, then 2130969118, the adjacent
        // trio 2130969127 to 2130969129 at positions 6 to 8, and 2130969884 last.
        attrIds54 = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969118,
                2130969127,
                2130969128,
                2130969129,
                2130969884
        };

        attrIds55 = new int[]{
                16843017,
                16843264,
                2130969132
        };

        // Three ids, positions 0 to 2. attrIds57 is this array without its middle id.
        attrIds56 = new int[]{
                16842755,
                16842960,
                16842961
        };

        // The same as attrIds56 without 16842960. So 16842961 is position 1 here but position 2
        // there, and a position of 2 is out of range here.
        attrIds57 = new int[]{
                16842755,
                16842961
        };

        // Twelve ids, all of the smaller magnitude, positions 0 to 11. The last four, 16844048 to
        // 16844051, are adjacent, and the next value, 16844052, is position 1 of attrIds59.
        attrIds58 = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        attrIds59 = new int[]{
                16843173,
                16844052
        };

        // Fourteen ids, positions 0 to 13. Positions 5 to 8 hold 2130969176 to 2130969179, and
        // positions 10 to 12 hold 2130969576 to 2130969578.
        attrIds60 = new int[]{
                2130968632,
                2130968700,
                2130968722,
                2130968918,
                2130968939,
                2130969176,
                2130969177,
                2130969178,
                2130969179,
                2130969496,
                2130969576,
                2130969577,
                2130969578,
                2130969901
        };

        // Eight ids, positions 0 to 7. Its first three, 2130969348 to 2130969350, also appear as
        // positions 14 to 16 of attrIds24.
        attrIds61 = new int[]{
                2130969348,
                2130969349,
                2130969350,
                2130969498,
                2130969500,
                2130969501,
                2130969503,
                2130969505
        };

        // Nineteen ids, positions 0 to 18. Positions 0 to 9 hold the run 16843551 to 16843560, so
        // position p there is 16843551 + p. attrIds137 starts one value later, at 16843552, which
        // puts each shared id one position earlier there.
        attrIds62 = new int[]{
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968943,
                2130969134,
                2130969466,
                2130969468,
                2130969875,
                2130969877,
                2130969879
        };

        // Twenty-one ids, positions 0 to 20, matching attrIds65 up to position 15. From position
        // 16 on it holds 2130969903 to 2130969907, while attrIds65 holds 2130969902 to 2130969906.
        // So 2130969903 is position 16 here but 17 there.
        attrIds63 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968943,
                2130969134,
                2130969466,
                2130969468,
                2130969877,
                2130969879,
                2130969903,
                2130969904,
                2130969905,
                2130969906,
                2130969907
        };

        // Twelve ids, positions 0 to 11. Positions 6 to 9 hold four adjacent values, 2130969516 to
        // 2130969519.
        attrIds64 = new int[]{
                2130968943,
                2130968992,
                2130969134,
                2130969228,
                2130969468,
                2130969514,
                2130969516,
                2130969517,
                2130969518,
                2130969519,
                2130969637,
                2130969877
        };

        // Twenty-one ids, positions 0 to 20. It starts its final run at 2130969902, one below
        // attrIds63, so position 20 here holds 2130969906 while the same position there holds
        // 2130969907.
        attrIds65 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968943,
                2130969134,
                2130969466,
                2130969468,
                2130969877,
                2130969879,
                2130969902,
                2130969903,
                2130969904,
                2130969905,
                2130969906
        };

        // Thirteen ids, positions 0 to 12. Two runs of three adjacent values end it: 2130969881 to
        // 2130969883 at positions 7 to 9, and 2130969896 to 2130969898 at positions 10 to 12.
        attrIds66 = new int[]{
                2130969134,
                2130969468,
                2130969469,
                2130969470,
                2130969486,
                2130969488,
                2130969489,
                2130969881,
                2130969882,
                2130969883,
                2130969896,
                2130969897,
                2130969898
        };

        // Seventy-six ids, positions 0 to 75. It is one of the six arrays long enough for the
        // largest position value, 73, and it shares its first entry, 16842948, with attrIds39,
        // attrIds40 and attrIds42.
        attrIds67 = new int[]{
                16842948,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843701,
                16843702,
                2130968685,
                2130968686,
                2130968687,
                2130968760,
                2130968899,
                2130968900,
                2130969138,
                2130969248,
                2130969249,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969259,
                2130969260,
                2130969261,
                2130969262,
                2130969263,
                2130969264,
                2130969265,
                2130969266,
                2130969267,
                2130969268,
                2130969269,
                2130969270,
                2130969271,
                2130969272,
                2130969273,
                2130969274,
                2130969275,
                2130969276,
                2130969277,
                2130969278,
                2130969279,
                2130969280,
                2130969281,
                2130969283,
                2130969284,
                2130969285,
                2130969286,
                2130969287,
                2130969288,
                2130969289,
                2130969290,
                2130969291,
                2130969292,
                2130969293,
                2130969295,
                2130969296,
                2130969300,
                2130969301,
                2130969302,
                2130969303,
                2130969304,
                2130969305,
                2130969306,
                2130969309,
                2130969320,
                2130969402,
                2130969408,
                2130969415,
                2130969419
        };

        // Nine ids, positions 0 to 8. 16842948, which is position 0 of attrIds39, attrIds40,
        // attrIds42, attrIds67 and attrIds111, is position 1 here.
        attrIds68 = new int[]{
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130968978,
                2130968986,
                2130969409,
                2130969619
        };

        attrIds69 = new int[]{
                16842931,
                16842996,
                16842997,
                16843137
        };

        attrIds70 = new int[]{
                2130969180,
                2130969184,
                2130969871
        };

        attrIds71 = new int[]{
                16843436,
                16843437
        };

        // Five ids, positions 0 to 4. The first four are the adjacent run 2130968658 to
        // 2130968661, and 2130968665 is at position 4.
        attrIds72 = new int[]{
                2130968658,
                2130968659,
                2130968660,
                2130968661,
                2130968665
        };

        // Six adjacent ids, so position p holds 2130969351 + p for p from 0 to 5.
        attrIds73 = new int[]{
                2130969351,
                2130969352,
                2130969353,
                2130969354,
                2130969355,
                2130969356
        };

        // Seven ids, positions 0 to 6. Positions 3 to 6 hold the run 2130969629 to 2130969632.
        attrIds74 = new int[]{
                16843296,
                16843916,
                2130969005,
                2130969629,
                2130969630,
                2130969631,
                2130969632
        };

        // Twenty-two ids, positions 0 to 21. Positions 1 to 4 hold 16843191 to 16843194, the same
        // four values that open attrIds78 at positions 0 to 3. 2130968665 and 2130968666 sit at
        // positions 6 and 7.
        attrIds75 = new int[]{
                16842964,
                16843191,
                16843192,
                16843193,
                16843194,
                16843237,
                2130968665,
                2130968666,
                2130968927,
                2130969015,
                2130969161,
                2130969163,
                2130969164,
                2130969165,
                2130969168,
                2130969169,
                2130969574,
                2130969599,
                2130969607,
                2130969678,
                2130969679,
                2130969848
        };

        attrIds76 = new int[]{
                16842766,
                2130968766,
                2130969596,
                2130969636
        };

        // Eleven ids, positions 0 to 10. Positions 2 to 5 hold 2130968954 to 2130968957, and
        // positions 8 to 10 hold 2130969919 to 2130969921.
        attrIds77 = new int[]{
                16843277,
                2130968665,
                2130968954,
                2130968955,
                2130968956,
                2130968957,
                2130969482,
                2130969559,
                2130969919,
                2130969920,
                2130969921
        };

        // Ten ids, positions 0 to 9. 2130969224, its last entry at position 9, is position 13 of
        // attrIds100.
        attrIds78 = new int[]{
                16843191,
                16843192,
                16843193,
                16843194,
                2130969198,
                2130969210,
                2130969211,
                2130969218,
                2130969219,
                2130969224
        };

        // Thirteen ids, positions 0 to 12. Position 1 holds 2130968743, the value absent from the
        // run in attrIds27, and positions 3 to 6 hold the run 2130968770 to 2130968773.
        attrIds79 = new int[]{
                16843237,
                2130968743,
                2130968768,
                2130968770,
                2130968771,
                2130968772,
                2130968773,
                2130969574,
                2130969599,
                2130969607,
                2130969669,
                2130969678,
                2130969679
        };

        // Eleven ids, positions 0 to 10. It shares only its first two ids with attrIds38 at
        // matching positions; from position 2 on, the two arrays differ.
        attrIds80 = new int[]{
                16843015,
                2130968728,
                2130968730,
                2130968732,
                2130968733,
                2130968738,
                2130968759,
                2130968775,
                2130969036,
                2130969043,
                2130969889
        };

        attrIds81 = new int[]{
                2130969670,
                2130969671
        };

        attrIds82 = new int[]{
                2130968979,
                2130968984,
                2130968985,
                2130968987,
                2130969237
        };

        // Two ids. 2130969889, at position 1 here, is also the last entry of attrIds80 (position
        // 10) and the only entry of attrIds128.
        attrIds83 = new int[]{
                2130968738,
                2130969889
        };

        // Two ids, 2130969599 and 2130969607, at positions 0 and 1. The same pair sits at
        // positions 3 and 4 of attrIds23 and at 13 and 14 of attrIds50, so a position for this
        // pair must be counted per array.
        attrIds84 = new int[]{
                2130969599,
                2130969607
        };

        // Seven ids, positions 0 to 6, in two adjacent runs: 2130969809 to 2130969812 at positions
        // 0 to 3, and 2130969866 to 2130969868 at positions 4 to 6.
        attrIds85 = new int[]{
                2130969809,
                2130969810,
                2130969811,
                2130969812,
                2130969866,
                2130969867,
                2130969868
        };

        // Three ids. It differs from attrIds87 only at position 0, so positions 1 and 2 read the
        // same ids from both arrays while position 0 does not.
        attrIds86 = new int[]{
                16843958,
                16844159,
                2130969325
        };

        // Three ids. It starts with 16842804 where attrIds86 starts with 16843958, and positions 1
        // and 2 match that array.
        attrIds87 = new int[]{
                16842804,
                16844159,
                2130969325
        };

        attrIds88 = new int[]{
                2130968665,
                2130968810,
                2130969229
        };

        attrIds89 = new int[]{
                2130969344,
                2130969346,
                2130969475,
                2130969687,
                2130969834
        };

        // Six ids, positions 0 to 5. Its first five also appear in attrIds91 but shifted: 16843156
        // is position 2 here and position 4 there. Its last id, 16843232, does not occur in
        // attrIds91.
        attrIds90 = new int[]{
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232
        };

        // Twenty-three ids, positions 0 to 22. Positions 7 to 11 hold the run 16843233 to
        // 16843237, and 2130969168 and 2130969169 sit at positions 18 and 19.
        attrIds91 = new int[]{
                16842754,
                16842766,
                16842960,
                16843014,
                16843156,
                16843230,
                16843231,
                16843233,
                16843234,
                16843235,
                16843236,
                16843237,
                16843375,
                2130968591,
                2130968611,
                2130968613,
                2130968631,
                2130968903,
                2130969168,
                2130969169,
                2130969484,
                2130969614,
                2130969856
        };

        // Nine ids, positions 0 to 8. Positions 1 to 6 hold the run 16843052 to 16843057.
        attrIds92 = new int[]{
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130969547,
                2130969680
        };

        // Six adjacent ids, so position p holds 2130969420 + p for p from 0 to 5.
        attrIds93 = new int[]{
                2130969420,
                2130969421,
                2130969422,
                2130969423,
                2130969424,
                2130969425
        };

        // Ten ids, positions 0 to 9. Positions 6 to 8 hold 2130969552 to 2130969554, a run that
        // attrIds39 also contains near its end.
        attrIds94 = new int[]{
                2130968634,
                2130968637,
                2130968992,
                2130969465,
                2130969467,
                2130969514,
                2130969552,
                2130969553,
                2130969554,
                2130969877
        };

        attrIds95 = new int[]{
                2130969487,
                2130969490
        };

        attrIds96 = new int[]{
                2130968640,
                2130968940,
                2130969239,
                2130969426,
                2130969466,
                2130969622
        };

        // Two ids. 2130969240, at position 1 here, is position 5 of attrIds138.
        attrIds97 = new int[]{
                2130968958,
                2130969240
        };

        // Three adjacent ids, so position p holds 2130969736 + p for p from 0 to 2.
        attrIds98 = new int[]{
                2130969736,
                2130969737,
                2130969738
        };

        attrIds99 = new int[]{
                16843093,
                16843097,
                16843173,
                2130969347,
                2130969599
        };

        // Sixteen ids, positions 0 to 15. 2130969202 and 2130969203, at positions 5 and 6 here,
        // are positions 13 and 14 of attrIds102.
        attrIds100 = new int[]{
                2130968614,
                2130968665,
                2130969015,
                2130969196,
                2130969197,
                2130969202,
                2130969203,
                2130969207,
                2130969208,
                2130969209,
                2130969221,
                2130969222,
                2130969223,
                2130969224,
                2130969234,
                2130969410
        };

        // Eight ids, positions 0 to 7, ending with the pair 2130969599 and 2130969607 at positions
        // 6 and 7.
        attrIds101 = new int[]{
                2130969141,
                2130969205,
                2130969412,
                2130969498,
                2130969503,
                2130969505,
                2130969599,
                2130969607
        };

        // Thirty-six ids, positions 0 to 35. Positions 16 to 23 hold the run 2130969209 to
        // 2130969216. It is too short for any position value of 36 or more.
        attrIds102 = new int[]{
                16842931,
                16842964,
                16842973,
                16843039,
                2130968706,
                2130968984,
                2130968985,
                2130969003,
                2130969015,
                2130969141,
                2130969197,
                2130969199,
                2130969201,
                2130969202,
                2130969203,
                2130969204,
                2130969209,
                2130969210,
                2130969211,
                2130969212,
                2130969213,
                2130969214,
                2130969215,
                2130969216,
                2130969220,
                2130969222,
                2130969224,
                2130969225,
                2130969410,
                2130969599,
                2130969607,
                2130969681,
                2130969682,
                2130969683,
                2130969684,
                2130969857
        };

        attrIds103 = new int[]{
                2130968807,
                2130969735
        };

        // Nineteen ids, positions 0 to 18. Positions 11 to 15 hold 2130969651 to 2130969655, and
        // positions 16 to 18 hold 2130969858 to 2130969860.
        attrIds104 = new int[]{
                2130968646,
                2130968989,
                2130968990,
                2130968991,
                2130969324,
                2130969398,
                2130969407,
                2130969471,
                2130969480,
                2130969492,
                2130969575,
                2130969651,
                2130969652,
                2130969653,
                2130969654,
                2130969655,
                2130969858,
                2130969859,
                2130969860
        };

        // Three ids, positions 0 to 2. 16843126, at position 0 here, is position 1 of attrIds122.
        attrIds105 = new int[]{
                16843126,
                16843465,
                2130969495
        };

        attrIds106 = new int[]{
                2130969666
        };

        // Five ids, positions 0 to 4. Its last entry, 2130969899, is also the last entry of
        // attrIds39.
        attrIds107 = new int[]{
                16842972,
                16843551,
                2130969282,
                2130969466,
                2130969899
        };

        attrIds108 = new int[]{
                2130969379
        };

        attrIds109 = new int[]{
                2130969417,
                2130969891
        };

        attrIds110 = new int[]{
                2130969497,
                2130969504
        };

        // Twelve ids, positions 0 to 11. Positions 3 to 7 hold the run 2130969074 to 2130969078.
        attrIds111 = new int[]{
                16842948,
                16842987,
                16842993,
                2130969074,
                2130969075,
                2130969076,
                2130969077,
                2130969078,
                2130969241,
                2130969573,
                2130969642,
                2130969657
        };

        attrIds112 = new int[]{
                2130969190
        };

        attrIds113 = new int[]{
                2130968695
        };

        // Thirteen ids, positions 0 to 12. Positions 4 and 5 hold 2130968959 and 2130968961, and
        // 2130968960, the value between them, is position 14 of attrIds115.
        attrIds114 = new int[]{
                16842804,
                16843087,
                16843088,
                2130968665,
                2130968959,
                2130968961,
                2130969015,
                2130969131,
                2130969149,
                2130969475,
                2130969678,
                2130969679,
                2130969832
        };

        // Twenty-nine ids, positions 0 to 28, starting with seven smaller values. Positions 22 to
        // 24 hold the run 2130969584 to 2130969586, and 2130968665 sits at position 11.
        attrIds115 = new int[]{
                16842804,
                16842970,
                16843039,
                16843087,
                16843088,
                16843296,
                16843364,
                2130968635,
                2130968636,
                2130968648,
                2130968655,
                2130968665,
                2130968812,
                2130968893,
                2130968960,
                2130969137,
                2130969141,
                2130969149,
                2130969170,
                2130969238,
                2130969555,
                2130969556,
                2130969584,
                2130969585,
                2130969586,
                2130969685,
                2130969694,
                2130969888,
                2130969900
        };

        // Ten ids, positions 0 to 9. Positions 0 to 4 run from 2130968922 to 2130968926, then
        // 2130968927 is skipped, so position 5 holds 2130968928 rather than 2130968927.
        attrIds116 = new int[]{
                2130968922,
                2130968923,
                2130968924,
                2130968925,
                2130968926,
                2130968928,
                2130968929,
                2130968930,
                2130968931,
                2130968932
        };

        // Eleven ids, positions 0 to 10. Positions 0 to 6 hold the full run 2130968910 to
        // 2130968916. attrIds27 skips 2130968912 and 2130968915, so 2130968913 is position 3 here
        // but position 10 there.
        attrIds117 = new int[]{
                2130968910,
                2130968911,
                2130968912,
                2130968913,
                2130968914,
                2130968915,
                2130968916,
                2130969599,
                2130969607,
                2130969678,
                2130969679
        };

        // Eight ids, positions 0 to 7, matching attrIds24 for its first five entries and ending
        // with 2130969599 and 2130969607 at positions 6 and 7.
        attrIds118 = new int[]{
                16843039,
                16843040,
                16843840,
                2130968665,
                2130968690,
                2130968921,
                2130969599,
                2130969607
        };

        // Thirty ids, positions 0 to 29. Positions 16 to 20 hold the run 2130969819 to 2130969823,
        // and positions 27 to 29 hold 2130969869 to 2130969871.
        attrIds119 = new int[]{
                16842766,
                16842788,
                16843078,
                16843486,
                16843487,
                2130969139,
                2130969140,
                2130969232,
                2130969233,
                2130969418,
                2130969806,
                2130969807,
                2130969808,
                2130969813,
                2130969814,
                2130969815,
                2130969819,
                2130969820,
                2130969821,
                2130969822,
                2130969823,
                2130969827,
                2130969828,
                2130969829,
                2130969862,
                2130969863,
                2130969864,
                2130969869,
                2130969870,
                2130969871
        };

        // Three adjacent ids, so position p holds 2130969639 + p for p from 0 to 2.
        attrIds120 = new int[]{
                2130969639,
                2130969640,
                2130969641
        };

        attrIds121 = new int[]{
                16843039,
                2130968612,
                2130968638,
                2130968662,
                2130968665,
                2130968666,
                2130969015,
                2130969399,
                2130969599,
                2130969607
        };

        // Five ids, positions 0 to 4. 2130969531, at position 4 here, is position 22 of attrIds1.
        attrIds122 = new int[]{
                16842930,
                16843126,
                16843131,
                16843362,
                2130969531
        };

        // Two ids. 2130968901, at position 1 here, is position 0 of attrIds139.
        attrIds123 = new int[]{
                16842960,
                2130968901
        };

        // Six ids, the same values in the same order as attrIds8, but a separate object. Positions
        // taken from either array read identical ids from both, yet a write into one does not
        // reach the other.
        attrIds124 = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };

        attrIds125 = new int[]{
                16843161
        };

        attrIds126 = new int[]{
                2130968962
        };

        // Fourteen ids, positions 0 to 13. Positions 8 to 10 hold the run 2130969816 to
        // 2130969818.
        attrIds127 = new int[]{
                16843044,
                16843045,
                16843074,
                2130969624,
                2130969650,
                2130969698,
                2130969699,
                2130969703,
                2130969816,
                2130969817,
                2130969818,
                2130969861,
                2130969873,
                2130969874
        };

        attrIds128 = new int[]{
                2130969889
        };

        attrIds129 = new int[]{
                16842754,
                16842994,
                16843087
        };

        // Twenty-seven ids, positions 0 to 26. For p from 0 to 21, position p holds 2130969706 +
        // p. Then 2130969728 is skipped, so position 22 holds 2130969729, and 2130969731 is
        // skipped too, so positions 24 to 26 hold 2130969732 to 2130969734.
        attrIds130 = new int[]{
                2130969706,
                2130969707,
                2130969708,
                2130969709,
                2130969710,
                2130969711,
                2130969712,
                2130969713,
                2130969714,
                2130969715,
                2130969716,
                2130969717,
                2130969718,
                2130969719,
                2130969720,
                2130969721,
                2130969722,
                2130969723,
                2130969724,
                2130969725,
                2130969726,
                2130969727,
                2130969729,
                2130969730,
                2130969732,
                2130969733,
                2130969734
        };

        // Sixteen ids, positions 0 to 15. The first six are not a plain run: 16842905 is absent,
        // so position 4 holds 16842906 rather than one more than position 3.
        attrIds131 = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130969119,
                2130969128,
                2130969739,
                2130969794
        };

        attrIds132 = new int[]{
                2130969789
        };

        // Seventy-four ids, positions 0 to 73. Position 73 is its last entry, 2130969693, and it
        // is the shortest array that still admits the largest position value assigned above. The
        // pair 2130969599 and 2130969607 appears here as well, at its own positions.
        attrIds133 = new int[]{
                16842766,
                16842906,
                16843039,
                16843071,
                16843088,
                16843095,
                16843098,
                2130968711,
                2130968712,
                2130968713,
                2130968714,
                2130968715,
                2130968716,
                2130968717,
                2130968718,
                2130968719,
                2130968720,
                2130968721,
                2130968933,
                2130968934,
                2130968935,
                2130968936,
                2130968937,
                2130968938,
                2130968941,
                2130968942,
                2130969023,
                2130969024,
                2130969025,
                2130969026,
                2130969027,
                2130969028,
                2130969029,
                2130969030,
                2130969037,
                2130969038,
                2130969039,
                2130969040,
                2130969041,
                2130969042,
                2130969044,
                2130969045,
                2130969048,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969509,
                2130969510,
                2130969511,
                2130969512,
                2130969513,
                2130969524,
                2130969525,
                2130969526,
                2130969544,
                2130969545,
                2130969546,
                2130969599,
                2130969607,
                2130969659,
                2130969660,
                2130969661,
                2130969662,
                2130969663,
                2130969664,
                2130969665,
                2130969691,
                2130969692,
                2130969693
        };

        attrIds134 = new int[]{
                16842804,
                2130969031,
                2130969032
        };

        // Thirty ids, positions 0 to 29. Positions 5 to 10 hold 2130968904 to 2130968909, the run
        // found at positions 3 to 8 of attrIds1, and positions 22 to 27 hold 2130969837 to
        // 2130969842.
        attrIds135 = new int[]{
                16842927,
                16843072,
                2130968729,
                2130968820,
                2130968821,
                2130968904,
                2130968905,
                2130968906,
                2130968907,
                2130968908,
                2130968909,
                2130969343,
                2130969345,
                2130969400,
                2130969410,
                2130969473,
                2130969474,
                2130969531,
                2130969686,
                2130969688,
                2130969689,
                2130969833,
                2130969837,
                2130969838,
                2130969839,
                2130969840,
                2130969841,
                2130969842,
                2130969844,
                2130969845
        };

        // Nine ids, positions 0 to 8. 2130968665, at position 7 here, also appears in many other
        // arrays at positions as different as 1 in attrIds22 and 11 in attrIds115.
        attrIds136 = new int[]{
                16842804,
                16842904,
                16842965,
                16842998,
                16843071,
                16843072,
                16843087,
                2130968665,
                2130969620
        };

        // Twelve ids, positions 0 to 11. It starts at 16843552, so the run shared with attrIds62
        // sits one position earlier here: 16843560 is position 8 here and 9 there.
        attrIds137 = new int[]{
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130969875
        };

        attrIds138 = new int[]{
                16842960,
                2130968654,
                2130968897,
                2130968898,
                2130969009,
                2130969240,
                2130969463,
                2130969514,
                2130969658,
                2130969876,
                2130969878
        };

        // Five ids, positions 0 to 4. After 2130968901 come four adjacent values, 2130969568 to
        // 2130969571, at positions 1 to 4.
        attrIds139 = new int[]{
                2130968901,
                2130969568,
                2130969569,
                2130969570,
                2130969571
        };

        attrIds140 = new int[]{
                16842752,
                16842970,
                2130969499,
                2130969502,
                2130969804
        };

        // Three ids. 2130968665 and 2130968666 sit at positions 1 and 2 here and in attrIds50, but
        // at positions 6 and 7 in attrIds75.
        attrIds141 = new int[]{
                16842964,
                2130968665,
                2130968666
        };

        // A single id, 16842948, at position 0. It also opens attrIds39, attrIds40, attrIds42,
        // attrIds67 and attrIds111, but is position 1 of attrIds68.
        attrIds142 = new int[]{
                16842948
        };

        // Three ids, positions 0 to 2. The last two, 16842994 and 16842995, are adjacent; 16842994
        // is also position 0 of attrIds7 and position 1 of attrIds129.
        attrIds143 = new int[]{
                16842960,
                16842994,
                16842995
        };
    }
}
