/*
 * Holds a resolved deep link: a fixed Section plus anchor fields, one per section enum, that are
 * set after construction. DeepLinkHandler.resolve calls at most one setter, the one that matches
 * the section.
 */
package app.navigation;

public class DeepLinkTarget {

    private final Section section;
    private HomeAnchor homeAnchor;
    private PensionAnchor pensionAnchor;
    private InsuranceAnchor insuranceAnchor;
    private PaymentsAnchor paymentsAnchor;
    private MessagesAnchor messagesAnchor;

    public DeepLinkTarget(Section section) {
        this.section = section;
    }

    public Section getSection() {
        return section;
    }

    public HomeAnchor getHomeAnchor() {
        return homeAnchor;
    }

    public InsuranceAnchor getInsuranceAnchor() {
        return insuranceAnchor;
    }

    public MessagesAnchor getMessagesAnchor() {
        return messagesAnchor;
    }

    public PaymentsAnchor getPaymentsAnchor() {
        return paymentsAnchor;
    }

    public PensionAnchor getPensionAnchor() {
        return pensionAnchor;
    }

    /**
     * False when no anchor was given or the label matched nothing, because the setters then store
     * the null returned by findByLabel.
     */
    public boolean hasAnchor() {
        return homeAnchor != null
            || pensionAnchor != null
            || insuranceAnchor != null
            || paymentsAnchor != null
            || messagesAnchor != null;
    }

    /**
     * Setters accept null, which clears that anchor.
     */
    public void setHomeAnchor(HomeAnchor homeAnchor) {
        this.homeAnchor = homeAnchor;
    }

    public void setInsuranceAnchor(InsuranceAnchor insuranceAnchor) {
        this.insuranceAnchor = insuranceAnchor;
    }

    public void setMessagesAnchor(MessagesAnchor messagesAnchor) {
        this.messagesAnchor = messagesAnchor;
    }

    public void setPaymentsAnchor(PaymentsAnchor paymentsAnchor) {
        this.paymentsAnchor = paymentsAnchor;
    }

    public void setPensionAnchor(PensionAnchor pensionAnchor) {
        this.pensionAnchor = pensionAnchor;
    }
}
