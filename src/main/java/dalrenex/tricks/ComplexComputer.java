/*
 * Chooses a card by asking the collection, diamonds, queen and king strategies in turn, returning
 * the first accepted index and logging a Cx message id for the step that won. The sequence runs
 * three times: with levelPlayAll false, then true, where collection, diamonds and queen results go
 * through checkCardComplex and the king result is taken unchecked the first time and only tested
 * with isKindPlay the second; a last pass with true accepts any result. When all give -1, the
 * final king result is returned.
 */
package dalrenex.tricks;

import dalrenex.general.BaseCards;

public class ComplexComputer extends KingComputer {

    private final String sMesCx0011 = "Cx0011";
    private final String sMesCx0012 = "Cx0012";
    private final String sMesCx0013 = "Cx0013";
    private final String sMesCx0014 = "Cx0014";
    private final String sMesCx0015 = "Cx0015";
    private final String sMesCx0016 = "Cx0016";
    private final String sMesCx0017 = "Cx0017";
    private final String sMesCx0018 = "Cx0018";
    private final String sMesCx0019 = "Cx0019";
    private final String sMesCx0020 = "Cx0020";
    private final String sMesCx0021 = "Cx0021";
    private final String sMesCx0022 = "Cx0022";
    private final String sMesCx0023 = "Cx0023";
    private final String sMesCx0024 = "Cx0024";
    private final String sMesCx0025 = "Cx0025";
    private final String sMesCx0026 = "Cx0026";
    private final String sMesCx0027 = "Cx0027";
    private final String sMesCx0028 = "Cx0028";
    private final String sMesCx0029 = "Cx0029";

    /**
     * Rejects a candidate whose kind may not be played, a hearts card with num 11 when checkQueen
     * is set, and any card with num 10 when checkKing is set; so a num 10 card passes the queen
     * steps, which pass checkKing false, but is refused in the collection and diamonds steps.
     */
    private boolean checkCardComplex(BaseCards.StatePlayer uState, int vIndex, boolean checkQueen, boolean checkKing) {
        if (!isKindPlay(uState, cardPlay[vIndex].kind)) {
            return false;
        }
        if (((cardPlay[vIndex].kind == BaseCards.KindCard.hearts) && (cardPlay[vIndex].num == 11)) && checkQueen) {
            return false;
        }
        if ((cardPlay[vIndex].num == 10) && checkKing) {
            return false;
        }
        return true;
    }

    public int ComplexComputer(BaseCards.StatePlayer uStateComplex) {
        int vIndex = CollectionComputer(uStateComplex, false);
        if (vIndex != -1) {
            if (!checkCardComplex(uStateComplex, vIndex, true, true)) {
                vIndex = -1;
            }
            if (vIndex != -1) {
                addMesProcess(sMesCx0011);
                return vIndex;
            }
        }
        vIndex = DiamondsComputer(uStateComplex, false);
        if (vIndex != -1) {
            if (!checkCardComplex(uStateComplex, vIndex, true, true)) {
                vIndex = -1;
            }
            if (vIndex != -1) {
                addMesProcess(sMesCx0012);
                return vIndex;
            }
        }
        vIndex = QueenComputer(uStateComplex, false);
        if (vIndex != -1) {
            if (!checkCardComplex(uStateComplex, vIndex, true, false)) {
                vIndex = -1;
            }
            if (vIndex != -1) {
                addMesProcess(sMesCx0013);
                return vIndex;
            }
        }
        // The first king result is accepted without checkCardComplex.
        vIndex = KingComputer(uStateComplex, false);
        if (vIndex != -1) {
            addMesProcess(sMesCx0014);
            return vIndex;
        }

        vIndex = CollectionComputer(uStateComplex, true);
        if (vIndex != -1) {
            if (!checkCardComplex(uStateComplex, vIndex, true, true)) {
                vIndex = -1;
            }
            if (vIndex != -1) {
                addMesProcess(sMesCx0015);
                return vIndex;
            }
        }
        vIndex = DiamondsComputer(uStateComplex, true);
        if (vIndex != -1) {
            if (!checkCardComplex(uStateComplex, vIndex, true, true)) {
                vIndex = -1;
            }
            if (vIndex != -1) {
                addMesProcess(sMesCx0016);
                return vIndex;
            }
        }
        vIndex = QueenComputer(uStateComplex, true);
        if (vIndex != -1) {
            if (!checkCardComplex(uStateComplex, vIndex, true, false)) {
                vIndex = -1;
            }
            if (vIndex != -1) {
                addMesProcess(sMesCx0017);
                return vIndex;
            }
        }
        vIndex = KingComputer(uStateComplex, true);
        // Only the playability test applies to this king result.
        if ((vIndex != -1) && isKindPlay(uStateComplex, cardPlay[vIndex].kind)) {
            addMesProcess(sMesCx0018);
            return vIndex;
        }
        // Last pass: results are taken without any check.
        vIndex = CollectionComputer(uStateComplex, true);
        if (vIndex != -1) {
            addMesProcess(sMesCx0019);
            return vIndex;
        }

        vIndex = DiamondsComputer(uStateComplex, true);
        if (vIndex != -1) {
            addMesProcess(sMesCx0020);
            return vIndex;
        }
        vIndex = QueenComputer(uStateComplex, true);
        if (vIndex != -1) {
            addMesProcess(sMesCx0021);
            return vIndex;
        }
        // Returned even when -1, which then means no strategy found a card.
        vIndex = KingComputer(uStateComplex, true);
        if (vIndex != -1) {
            addMesProcess(sMesCx0022);
        }

        return vIndex;
    }
}
