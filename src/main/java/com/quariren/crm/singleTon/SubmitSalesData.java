/*
 * Holds one part sale in a single object: customer details, invoice number and date, tax
 * percentages and amounts, discount, total, the parts sold and the collection receipts.
 * getInstance creates the object on first use and returns it until destroyInstance drops it, after
 * which the next call builds a fresh object with every field at its default. Getters and setters
 * store and return values as given, and no tax, discount or total is calculated here. Product
 * holds one part line of the product list.
 */
package com.quariren.crm.singleTon;

import com.quariren.crm.dto.collectionReceiptsDTO;

import java.util.ArrayList;

/**
 * The part sale being registered: customer, parts, tax and totals, and the receipts collected. One
 * shared instance.
 */
public class SubmitSalesData {
    /**
     * Set by getInstance and cleared only by destroyInstance.
     */
    private static SubmitSalesData instance;

    private String callId;
    /**
     * Float fields start at 0 in a fresh object, so a sale with no tax set reads 0 for each tax
     * amount and percent.
     */
    private float cgstAmount;
    private float cgstPer;
    /**
     * Null in a fresh object until setCollection runs. The getter returns the live list, so
     * changes made through it alter this sale.
     */
    private ArrayList<collectionReceiptsDTO> collection;
    private String customerAddress1;
    private String customerAddress2;
    private String customerArea;
    private String customerCity;
    private String customerCode;
    private String customerGSTNo;
    private String customerMobile;
    private String customerName;
    private String customerPincode;
    private String customerState;
    /**
     * Stored as given; nothing here subtracts it from totalSalesCost.
     */
    private float discountAmt;
    private String emailId;
    private float igstAmount;
    private float igstPer;
    private String invoiceDate;
    /**
     * A text flag at the sale level, separate from each Product's isPurchased, and nothing here
     * keeps the two in step.
     */
    private String isPurchased;
    private String landmark;
    /**
     * Null until setProduct runs. The setter keeps the list itself, and the getter returns it
     * live.
     */
    private ArrayList<Product> product;
    private float sgstAmount;
    private float sgstPer;
    private String spdInvoiceNo;
    /**
     * Not derived from the part costs, taxes or discount. It holds only what setTotalSalesCost was
     * last given.
     */
    private float totalSalesCost;

    /**
     * The first call builds a new object. After destroyInstance the next call builds another, so
     * one sale's values do not carry into the next.
     */
    public static SubmitSalesData getInstance() {
        if (instance == null)
            instance = new SubmitSalesData();
        return instance;
    }

    /**
     * Drops the shared instance, so the next getInstance starts a new, empty one.
     */
    public static void destroyInstance() {
        // Code that still holds the dropped object keeps it and its values; only later getInstance
        // calls see the new one.
        instance = null;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public float getCgstAmount() {
        return cgstAmount;
    }

    public void setCgstAmount(float cgstAmount) {
        // Stored as given and not computed from cgstPer or any amount here; the same holds for the
        // SGST and IGST pairs.
        this.cgstAmount = cgstAmount;
    }

    public float getCgstPer() {
        return cgstPer;
    }

    public void setCgstPer(float cgstPer) {
        this.cgstPer = cgstPer;
    }

    public ArrayList<collectionReceiptsDTO> getCollection() {
        return collection;
    }

    public void setCollection(ArrayList<collectionReceiptsDTO> collection) {
        this.collection = collection;
    }

    public String getCustomerAddress1() {
        return customerAddress1;
    }

    public void setCustomerAddress1(String customerAddress1) {
        this.customerAddress1 = customerAddress1;
    }

    public String getCustomerAddress2() {
        return customerAddress2;
    }

    public void setCustomerAddress2(String customerAddress2) {
        this.customerAddress2 = customerAddress2;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerGSTNo() {
        return customerGSTNo;
    }

    public void setCustomerGSTNo(String customerGSTNo) {
        this.customerGSTNo = customerGSTNo;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPincode() {
        return customerPincode;
    }

    public void setCustomerPincode(String customerPincode) {
        this.customerPincode = customerPincode;
    }

    public String getCustomerState() {
        return customerState;
    }

    public void setCustomerState(String customerState) {
        this.customerState = customerState;
    }

    public float getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(float discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public float getIgstAmount() {
        return igstAmount;
    }

    public void setIgstAmount(float igstAmount) {
        this.igstAmount = igstAmount;
    }

    public float getIgstPer() {
        return igstPer;
    }

    public void setIgstPer(float igstPer) {
        this.igstPer = igstPer;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public ArrayList<Product> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Product> product) {
        this.product = product;
    }

    public float getSgstAmount() {
        return sgstAmount;
    }

    public void setSgstAmount(float sgstAmount) {
        this.sgstAmount = sgstAmount;
    }

    public float getSgstPer() {
        return sgstPer;
    }

    public void setSgstPer(float sgstPer) {
        this.sgstPer = sgstPer;
    }

    public String getSpdInvoiceNo() {
        return spdInvoiceNo;
    }

    public void setSpdInvoiceNo(String spdInvoiceNo) {
        this.spdInvoiceNo = spdInvoiceNo;
    }

    public float getTotalSalesCost() {
        return totalSalesCost;
    }

    public void setTotalSalesCost(float totalSalesCost) {
        this.totalSalesCost = totalSalesCost;
    }

    /**
     * One part of the sale: brand, part code, serial, quantity, unit price and cost, and whether it
     * is bought.
     */
    public static class Product {
        /**
         * Every field is text and starts null, and numbers such as quantity and prices are not
         * parsed or checked here.
         */
        private String brand;
        private String isPurchased;
        private String partCode;
        /**
         * Held as given, not worked out from partUnitPrice and quantity in this class. A caller
         * that changes one of the three must update the others itself.
         */
        private String partCost;
        private String partSN;
        private String partUnitPrice;
        private String quantity;
        /**
         * Text like the other fields; nothing here assigns or orders sequence numbers.
         */
        private String seqNumber;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(String isPurchased) {
            this.isPurchased = isPurchased;
        }

        public String getPartCode() {
            return partCode;
        }

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public String getPartCost() {
            return partCost;
        }

        public void setPartCost(String partCost) {
            this.partCost = partCost;
        }

        public String getPartSN() {
            return partSN;
        }

        public void setPartSN(String partSN) {
            this.partSN = partSN;
        }

        public String getPartUnitPrice() {
            return partUnitPrice;
        }

        public void setPartUnitPrice(String partUnitPrice) {
            this.partUnitPrice = partUnitPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSeqNumber() {
            return seqNumber;
        }

        public void setSeqNumber(String seqNumber) {
            this.seqNumber = seqNumber;
        }
    }
}
