/*
 * Extends an invoice title with the state of an issued invoice: status, apply time, PDF link and
 * amount.
 */
package uni.UNI2A0D0ED.entity;


/**
 * 描述：发票详情: an invoice title with the state of the invoice issued on it.
 */
public class InvoiceDetailEntity extends InvoiceEntity {

    private String status;
    private String applyTime;
    private String pdfUrl;
    /**
     * A double, so the amount needs rounding when formatted for display.
     */
    private double invoiceAmount;

    public String getStatus() {
        return status;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }
}
