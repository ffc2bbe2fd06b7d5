package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.FetchProfile;
import javax.mail.Flags.Flag;
import javax.mail.Folder;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.Provider;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * This final class offers services that are needed to connect and retrieve
 * messages from an internet mail server and channel them into individual items.
 * It also offers means to assemble messages and send them out.
 * (It integrates the JavaMail API)
 * Note: it stores the message objects obtained for a folder, which is open
 * during a session. The rest of the information, obtained from the server, is
 * passed on to the caller.
 * @see SelectionList
 * @see AppMain
 * @see Item
 */
public final class MailClient {

   // Instance variables:
   public String storeProtocol;     // Specifies host access protocol
   public String transportProtocol; // Specifies message send protocol
   public String storeClassName;     // Has to be consistent with 'storeProtocol'
   public String transportClassName; // Consistent with 'transportProtocol'
   public String storeHost = null;
   public String transportHost = null;
   public String userName = null;
   public String password = null;
   public String folderName = "INBOX";
   public int port = -1;             // = Use default port of protocol
   public Store store = null;
   public Folder folder = null;
   public Message[] messages = null;
   public Session session;
   public Properties properties;
   public Transport transport = null;       // This is for sending mails
   public AttributeList history = null;
   public Date sentDate = null;
   public DbSession context;

   /**
    * Constructs the MailClient object. It does not do anything special.
    */
   public MailClient(DbSession context) {

      this.context = context;

   }

   /**
    * Creates a properties object from the given settings and obtains the
    * session for it.
    * @param storeProtocol String is important for retrieving messages from the
    * server.
    * @param transportProtocol String tells which protocol to use for sending.
    * @param storeClassName String that contains the fully qualified name of the
    * class that implements the mail store protocol to use.
    * @param transportClassName String that contains the fully qualified name of
    * the class that implements the Transport protocol to use.
    * @param storeHost String that is the hostname to connect.
    * @param transportHost String that is the host name to connect for mail send.
    * @param userName String that is the user account to log into.
    * @param password String of the appropriate password.
    */
   public final void configure(String storeProtocol, String transportProtocol,
          String storeClassName, String transportClassName, String storeHost,
          String transportHost, String userName, String password) {

      // All eight arguments must be non-null, since each one is trimmed. For a storeProtocol
      // "imap" the properties set below are mail.imap.class and mail.imap.host.
      this.storeProtocol = storeProtocol.trim();
      this.transportProtocol = transportProtocol.trim();
      this.storeClassName = storeClassName.trim();
      this.transportClassName = transportClassName.trim();
      this.storeHost = storeHost.trim();
      this.transportHost = transportHost.trim();
      this.userName = userName.trim();
      this.password = password.trim();
      this.properties = new Properties();
      properties.put("mail.transport.protocol", this.transportProtocol);
      properties.put("mail.store.protocol", this.storeProtocol);
      String propName = new StringBuffer().append("mail.").
             append(this.transportProtocol).append(".class").toString();
      properties.put(propName, this.transportClassName);
      propName = new StringBuffer().append("mail.").append(this.storeProtocol).
                 append(".class").toString();
      properties.put(propName, this.storeClassName);
      propName = new StringBuffer().append("mail.").append(this.storeProtocol).
                 append(".host").toString();
      properties.put(propName, this.storeHost);
      propName = new StringBuffer().append("mail.").
                 append(this.transportProtocol).append(".host").toString();
      properties.put(propName, this.transportHost);
      session = Session.getInstance(properties, null);
   }


   /**
    * Obtains a Store object for the protocol from the Session and connects
    * to the server using the parameters previously provided. Then opens the
    * configured folder of the user.
    * @return boolean value that indicates the success of the operation.
    */
   public final boolean connect2 () {

      // configure must have run first, since it sets these fields and the session.
      if (storeProtocol == null || storeHost == null || userName == null
          || password == null) {
          Messages.showMessage(null, true, "PRODUCT", "MISSER", "", "ERROR");
          return false;
      }

      try {
         store = session.getStore(storeProtocol);
      }
      catch (NoSuchProviderException error) {
         Messages.reportException(error, "PROVER", "");
         return false;
      }

      try {
         // A port of -1 lets the provider use the protocol's default port.
         store.connect(storeHost, port, userName, password);
      }
      catch (MessagingException error) {
         Messages.reportException(error, "CONEXFAIL", "");
         try {
           // After a failed connect the store is closed quietly, but the field keeps the object.
           store.close();
         } catch (Exception e) {}
         return false;
      }

      try {
        folder = store.getDefaultFolder();
      }
      catch (Exception error) {
        Messages.reportException(error, "NODEFFOLDER", "");
        return false;
      }

      try {
         folder = folder.getFolder (folderName);
      }
      catch (Exception error) {
         Messages.reportException(error, "INVFOLDER", "");
         return false;
      }

      try {
         // Read-write is needed so deleteMessages can flag messages DELETED. If the server refuses
         // it, the folder opens read-only and connect2 still returns true.
         folder.open(Folder.READ_WRITE);
      }
      catch (MessagingException e) {
         try {
            folder.open(Folder.READ_ONLY);
         }
         catch (Exception error) {
            Messages.reportException(error, "OPFOLER", "");
            return false;
         }
      }
      return true;

   }


   /**
    * Fetches the messages and collects summaries into the Vectors provided
    * for this purpose. RecordValues and Integer (type/status of message)
    * is filled for every message.
    * Needs the 'configure()' and 'connect2()' methods called before.
    * @param infoVector Vector of objects where summaries are placed by the
    * method.
    * @param typeVector Vector of Integer objects that contain type and status of
    * messages in the folder.
    */
   public final void fetchMessages(Vector infoVector, Vector typeVector) {

      // Gets messages from the Folder:
      try {
         messages = folder.getMessages();
      }
      catch (Exception e) {
         Messages.reportException(e, "MESPROP", "");
         return;
      }

      // These specify which properties will be fetched:
      FetchProfile profile = new FetchProfile();
      // ENVELOPE and FLAGS are requested for all messages at once, so the provider can load them
      // in one pass instead of per message in the loop below.
      profile.add(FetchProfile.Item.ENVELOPE);
      profile.add(FetchProfile.Item.FLAGS);
      String thisName = null;
      String thisAddr = null;
      int arrayLength = 0;
      // Reading header values, subject and flags:
      try {
         // Fetches data for the contents of the folder
         folder.fetch(messages, profile);
         arrayLength = messages.length;
      }
      catch (Exception e) {
         Messages.reportException(e, "MESPROP1", "");
         return;
      }

      for (int i = 0; i < arrayLength; i++) {

         Message thisMessage = messages[i];

         try {

            thisName = null;
            // Reply-To address overrides From if available
            Address[] froma = thisMessage.getFrom();
            Address[] replyto = thisMessage.getReplyTo();
            // With neither From nor Reply-To, the name is a single space and the address is empty.
            if (froma == null && replyto == null) {
               thisName = " ";
               thisAddr = "";
            }
            else {

               // Gets an Address object, that holds sender personal name and its
               // internet address:
               if (froma != null && froma.length > 0) {
                  String[] names = parseAddress(froma[0]);
                  // names[0] already ends with a space when not empty, so "A B " + " " + "C"
                  // leaves two spaces before the last name. A one-word name yields a leading
                  // space.
                  thisName = decodeHeader(new StringBuffer().
                         append(names[0]).append(" ").append(names[1]).toString());
                  thisAddr = names[2];
               }

               if (replyto != null && replyto.length > 0) {
                  String[] names = parseAddress(replyto[0]);
                  String newAddr = names[2];
                  if (newAddr != null && newAddr.length() > 0)
                     thisAddr = newAddr;
                  // No name from From, so taking the Reply-To name
                  if (thisName == null || thisName.length() <= 0) {
                     thisName = decodeHeader(new StringBuffer().append(names[0]).
                         append(" ").append(names[1]).toString());
                  }
               }
            }

            String thisSubject;
            try {
               thisSubject = thisMessage.getSubject();
            }
            catch (Exception e) {
               thisSubject = "";
            }
            // Subject may require decoding:
            if (thisSubject == null || thisSubject.length() <= 0) {
               thisSubject = " ";
            }
            else
               thisSubject = decodeHeader(thisSubject);

            // Obtains message status parameter (using JavaMail Flags Class):
            boolean thisDeleted;
            if (thisMessage.isSet(javax.mail.Flags.Flag.DELETED)) {
               thisDeleted = true;
            }
            else {
               thisDeleted = false;
            }

            // This local hides the sentDate field, which only the build methods set.
            Date sentDate = thisMessage.getSentDate();
            // Record of column values is put in place
            RecordValues values = new RecordValues(thisName, thisAddr,
                                               thisSubject, sentDate, thisDeleted);
            int status = classifyMessage(thisMessage);
            // classifyMessage returns only -1, 0 or 1, so each message that gets this far adds one
            // type and one summary, in the order of messages. deleteMessages reads both vectors by
            // the same index as messages. The stored codes are 4, 0 and 5, not the classify
            // values.
            switch (status) {

               case -1:                    // Status: "abandoned"
                  typeVector.add(new Integer(4));
                  break;

               case 0:                    // Status: "new"
                  typeVector.add(new Integer(0));
                  break;

               case 1:                    // Status: "swallowed"
                  typeVector.add(new Integer(5));
                  break;
            }
            // Places message summary into the vector
            infoVector.add(values);
         }
         catch (Exception e) {
            // The problem is likely to affect the other messages too,
            // so processing stops here
            Messages.reportException(e, "MESPROP2", "");
            return;
         }
      }
   }

   /**
    * Flattens and transforms an Address object to Strings
    * - constituent parts of the sender's address.
    * @param address Address of the sender of the message.
    * @return String array that holds the Address object components.
    */
   public final String[] parseAddress(Address address) {

      String[] adr = new String[3];
      String firstPart = "";
      // Getting the address:
      String internetAddr;
      String othertypeName;
      // Address Type is standard - internet
      if (address.getType().equals("rfc822")) {

         InternetAddress senderAddr = (InternetAddress)address;
         othertypeName = senderAddr.getPersonal();
         if (othertypeName == null) {
            othertypeName = "";
         }
         internetAddr = senderAddr.getAddress();
         if (internetAddr == null) {
            internetAddr = "";
         }
      }
      else {
         // In case this is another protocol, we try a 'less standard' approach:
         String addrString = null;
         try {
            addrString = MimeUtility.decodeText(address.toString());
         }
         catch (Exception e) {
            addrString = address.toString();
         }
         // Expects "name <address>". With '<' returned as a token, the first token is the name
         // (with its trailing space) and the second is the '<'. Then nextToken(">") switches the
         // delimiter to take the address. A string without '<' throws NoSuchElementException,
         // which the callers catch.
         StringTokenizer stringParser = new StringTokenizer(addrString, "<", true);
         othertypeName = stringParser.nextToken();
         stringParser.nextToken();
         internetAddr = stringParser.nextToken(">");
      }

      // Extracting the variants of sender name from parameter:
      StringTokenizer stringParser = new StringTokenizer(othertypeName,  " ", false);
      String lastPart = othertypeName;
      int counter = stringParser.countTokens();
      if (counter == 1) { // Sender name is a single item
         firstPart = "";
      }
      else {
         // Assembly of the title and first name
         for (int i = 1; i < counter; i++)
            firstPart = new StringBuffer().append(firstPart).
               append(stringParser.nextToken()).append(" ").toString();
         if (counter != 0)
            lastPart = stringParser.nextToken();
      }

      // Mixing back:
      adr[0] = firstPart;
      adr[1] = lastPart;
      adr[2] = internetAddr;
      return adr;

   }

   /**
    * Collects the parts of the message and saves its attachment parts.
    * @param message Message object we are saving attachments for.
    * @param folderName String path where to store the attachments.
    * @return boolean for success of operation.
    */
   private boolean saveAttachments(Message message, String folderName) {

      boolean adjustStatus = true;
      PartContainer attachVector = new PartContainer();
      adjustStatus = collectParts (message, attachVector);
      if (adjustStatus)
         adjustStatus = saveAttachmentParts(attachVector, folderName);
      return adjustStatus;
   }

   /**
    * Reads sender, date, subject and carbon copy recipients of the message
    * into a selection list, collects the parts of the message and builds
    * the items from them.
    * @param message Message object we are reading.
    * @return boolean for operation success.
    */
   private boolean readMessage(Message message) {

      boolean adjustStatus = true;
      AttributeList selectionList = new AttributeList();
      PersonName16 thisEntry = new PersonName16();

      // From address.
      try {
        Address[] froma = message.getFrom();
        if (froma != null) {
           String[] names = parseAddress(froma[0]);
           // surname receives the internet address (names[2]). A From array of length 0 throws
           // here and falls to the UNKNOWN values.
           thisEntry.title = names[0];
           thisEntry.givenName = names[1];
           thisEntry.surname = names[2];
        }
        else {
           thisEntry.title = "UNKNOWN";
           thisEntry.givenName = "UNKNOWN";
           thisEntry.surname = "UNKNOWN@UNKNOWN.COM";
        }
      }
      catch (Exception e) {
        // pass, list should be displayed anyway
        thisEntry.title = "UNKNOWN";
        thisEntry.givenName = "UNKNOWN";
        thisEntry.surname = "UNKNOWN@UNKNOWN.COM";
      }

      Date thisDate = null;
      // timestamp of message
      try {
         thisDate = message.getSentDate();
         if (thisDate == null)
            thisDate = new Date();
         thisEntry.timestamp = thisDate;
      }
      catch (Exception e) {
        // pass, list should be displayed anyway
        thisDate = new Date();
        thisEntry.timestamp = thisDate;
      }

      // subject
      try {
         String thisSubject = message.getSubject();
         if (thisSubject != null && thisSubject.length() > 0)
           thisSubject = decodeHeader(thisSubject);
         else
           thisSubject = "no subject";
         selectionList.label = thisSubject;
      }
      catch (Exception e) {
        // pass, list should be displayed anyway
      }

      // Insert this Item2 as primary entry in selection list:
      selectionList.primaryEntry = thisEntry;

      // Now for carbon copies:
      try {
         Address[] recipientsOther =
             message.getRecipients(Message.RecipientType.CC);
          if (recipientsOther != null) {
             // Adds an entry for every carbon copy recipient:
             for (int i = 0; i < recipientsOther.length; i++) {
                PersonName16 thisEntryOther = new PersonName16();
                String[] names = parseAddress(recipientsOther[i]);
                thisEntryOther.title = names[0];
                thisEntryOther.givenName = names[1];
                thisEntryOther.surname = names[2];
                thisEntryOther.timestamp = thisDate;
                selectionList.addEntry(thisEntryOther);
             }
          }
      }
      catch (Exception e) {
        // pass, list should be displayed anyway
      }

      PartContainer collectedParts = new PartContainer();
      adjustStatus = collectParts (message, collectedParts);

      if (adjustStatus) {
         adjustStatus = buildItems(collectedParts, selectionList);
      }

      return adjustStatus;

   }

   /**
    * Recursively processes MIME structure of message objects. Collects
    * the body part and the further parts for item creation.
    * @param part Object containing all or parts of message content.
    * @param collectedParts PartContainer that will hold all the parts.
    * @return boolean result of being successfull.
    */
   public final boolean collectParts(Part part, PartContainer collectedParts) {

      try {

         // The first non-html text part reached becomes the body. An html part reached before any
         // body, and every text part after the body, is added as a further part, so the recursion
         // order decides which text is the body.
         if (part.isMimeType("text/*")) {

            // text/plain becomes the body if there is none yet, other parts
            // are added to the container.
            if (!collectedParts.hasBody()) {
              if (part.isMimeType("text/html")) {
                collectedParts.addPart(part);
              }
              else
                collectedParts.body = part;
            }
            else
              collectedParts.addPart(part);
            return true;

         }

         if (part.isMimeType("message/rfc822")) {

            collectedParts.addPart(part);
            return true;

         }

         if (part.isMimeType("multipart/alternative")) {

            // Picks the plain text part and the html (or other) alternative:
            Multipart mp = (Multipart)part.getContent();
            int partCount = mp.getCount();
            Part collectedBodyOne = null;
            Part collectedBodyTwo = null;
            int previously = 0;
            // The last text/plain part wins. Among the rest, a later html or other text part
            // replaces an earlier choice, and a non-text part is taken only when nothing was
            // chosen yet.
            for (int i = 0; i < partCount; i++) {
              Part bp = mp.getBodyPart(i);
              if (bp.isMimeType("text/plain"))
                collectedBodyOne = bp;
              else
                if (bp.isMimeType("text/html"))
                  collectedBodyTwo = bp;
                else
                  if (bp.isMimeType("text/*"))
                    collectedBodyTwo = bp;
                  else
                    if (collectedBodyTwo == null)
                      collectedBodyTwo = bp;
            }
            if (collectedBodyOne != null) {
                collectParts(collectedBodyOne, collectedParts);
                previously = collectedBodyOne.getSize();
            }
            // The html alternative is added as attachment when the plain
            // text is missing or of unusual size:
            if (previously < 10 || previously > 400) {
              if (collectedBodyTwo != null) {
                if (collectedBodyTwo.isMimeType("text/html")) {
                  // Parts read over IMAP are read-only, so the name is put on a copy.
                  MimeBodyPart copy = new MimeBodyPart();
                  copy.setContent(collectedBodyTwo.getContent(), collectedBodyTwo.getContentType());
                  collectedBodyTwo = copy;
                  collectedBodyTwo.setDisposition(Part.ATTACHMENT);
                  collectedBodyTwo.setFileName("message.html");
                  collectParts(collectedBodyTwo, collectedParts);
                }
              }
            }
            return true;

         }

         if (part.isMimeType("multipart/*")) {

            Multipart mp = (Multipart)part.getContent();
            int partCount = mp.getCount();
            for (int i = 0; i < partCount; i++)
              collectParts(mp.getBodyPart(i), collectedParts);
            return true;

         }

         if (part.isMimeType("message/*")) {

            collectedParts.addPart(part);
            return true;

         }

         // Unknown type. Add as attachment
         collectedParts.addPart(part);
         return true;

      }
      catch (Exception e) {
         Messages.reportException(e, "FILLPART", "");
         return false;
      }
   }

   /**
    * Iterates the collected parts and saves the attachments.
    * @param attachmentParts PartContainer of part objects of the message.
    * @param folderName String path where the object is to be copied.
    * @return boolean for operation result.
    */
   private boolean saveAttachmentParts(PartContainer attachmentParts,
                                                String folderName) {

      int counter = attachmentParts.getPartCount();
      // An empty container returns false, so a message with no further parts counts as failed and
      // deleteMessages falls back to readMessage.
      if (counter < 1)
        return false;

      boolean adjustStatus = true;
      Part part = null;
      // The loop stops at the first attachment that fails to save. A part whose disposition cannot
      // be read is skipped without changing the result; a null entry ends with false.
      for (int j = 0; adjustStatus && j < counter; j++) {
        part = attachmentParts.getPart(j);
        if (part != null) {
          try {
            String anotherPart = part.getDisposition();
            if (anotherPart.equals(Part.ATTACHMENT)) {
              adjustStatus = saveAttachment(part, folderName);
            }
          } catch (Exception e) {
            // Continue processing despite errors
          }
        } else
          adjustStatus = false;
      }

      return adjustStatus;
   }

   /**
    * Copies an attachment part directly to a disk file in the given folder.
    * Encoded file names (starting with "=?") are decoded; a missing name
    * is replaced by "attach.txt".
    * @param part Part objects comprise attachments in MIME messages.
    * @param folderName String representation of the folder where to copy the
    * attachment in.
    * @return boolean for success of operation.
    */
   public final boolean saveAttachment(Part part, String folderName) {

      int attachIndex = 0;
      String filename; // Will hold the original filename
      try {
        // A part without a disposition throws here, which is caught and gives false.
        if (!part.getDisposition().equals(Part.ATTACHMENT))
          return false;
        filename = part.getFileName();
        if (filename != null && filename.length() > 0
            && filename.startsWith("=?")) {
          filename = MimeUtility.decodeText(filename);
          // A word left undecoded may hold spaces, which '_' stands for in Q-encoding:
          if (filename.startsWith("=?"))
            filename = MimeUtility.decodeText(AppMain.replaceChars(filename, " ", ReplacementChar));
        }
        if (filename != null) {
          // Only the last name component is used inside the folder:
          filename = filename.substring(Math.max(filename.lastIndexOf('/'),
                                                 filename.lastIndexOf('\\')) + 1);
        }
        if (filename == null || filename.length() == 0
            || filename.equals(".") || filename.equals("..")) {
          filename = "attach.txt";
        }
      }
      catch (Exception e) {
        return false;
      }
      // Creating complete filename on the fly!
      InputStream inStream = null;
      String completeName = null;
      if (folderName.endsWith(AppMain.fileSeparator)) {
         completeName = new StringBuffer().append(folderName).
                        append(filename).toString();
      }
      else
         completeName = new StringBuffer().append(folderName).
                        append(AppMain.fileSeparator).
                        append(filename).toString();

      // We are doing a raw disk copy:
      try {
         inStream = part.getInputStream();
         return AppUtil.copyStreamToFile(inStream, completeName);
      }
      catch (Exception error) {
         return false;
      }

   }

   /**
    * Finds out what kind of parts exist in the container and assembles individual
    * Item objects.
    * @param pc PartContainer object holding collected parts of a Mime
    * object structure.
    * @param selectionList used to hold the same entries that are being
    * transferred to each Item
    * @return boolean for success of creation operation
    */
   public final boolean buildItems(PartContainer pc, AttributeList selectionList) {

      int counter = 0;
      int j = 0;
      boolean adjustStatus = true;
      String mainCategory = "d";

      counter = pc.getPartCount();

      // No further parts: one "d" item from the body under AppMain.doc4. Exactly one: one "f" item
      // carrying both the body and that part. More: an "o" item for the body with one "f" child
      // per part, and the first failed child stops with false.
      if (counter == 0) {
        DocumentItem newItem = createItem(pc.body, null, mainCategory,
                                                AppMain.doc4, selectionList);
        if (newItem == null)
          return false;
      }
      else
        if (counter == 1) {
          // only one part is present:
          Part body = pc.body;
          Part firstAttach = pc.getPart(0);
          if (firstAttach != null) {
            DocumentItem newItem = createItem(body, firstAttach, "f",
                                                    AppMain.doc4, selectionList);
            adjustStatus = newItem != null;
          }
          else {
            DocumentItem newItem = createItem(body, null, mainCategory,
                                                       AppMain.doc4, selectionList);
            adjustStatus = newItem != null;
          }
        }
        else // More than one part in PartContainer:
          if (counter > 1) {
            // Main parent: body
            DocumentItem currentItem = createItem(pc.body, null, "o",
                                                    AppMain.doc4, selectionList);
            if (currentItem == null)
              return false;
            // Parts become subitems of the main parent
            for (j = 0; j < counter; j++) {
              Part thisPart = pc.getPart(j);
              DocumentItem newItem = createItem(null, thisPart, "f",
                                                  currentItem, selectionList);
              if (newItem == null)
                return false;
            }
          }
      return adjustStatus;
   }

   /**
    * Creates a single instance of Item type object using the parameters
    * passed to it.
    * @param thisPart Part object being one or all of parts of the message.
    * @param attachment can be part object of the message to be attached
    * to the Item we are creating.
    * @param itemType defines the type of the Item to be created ("d", "f"
    * or "o").
    * @param parent Item object representing the parent of the current item
    * object.
    * @param selectionList holds the same information for every item
    * in the document.
    * @return Item object created or null if operation failed.
    */
   public final DocumentItem createItem(Part thisPart, Part attachment, String itemType,
                            DocumentItem parent, AttributeList selectionList) {

      String filename = null;

      if (attachment != null) {
        try {
           // Only parts with attachment disposition get a file name. A null disposition throws
           // here, and the catch below names html parts "message.html" and leaves other parts
           // without a name.
           String anotherPart = attachment.getDisposition();
           if (anotherPart.equals(Part.ATTACHMENT)) {
             filename = attachment.getFileName();
             if (filename != null && filename.length() > 0
                 && filename.startsWith("=?")) {
               filename = MimeUtility.decodeText(filename);
               if (filename.startsWith("=?"))
                 filename = MimeUtility.decodeText(AppMain.replaceChars(filename, " ", ReplacementChar));
             }
             if (filename == null || filename.length() == 0) {
               filename = "attach.txt";
             }
           }
        }
        catch (Exception e) {
          // Try to recover the filename:
          try {
            if (attachment.isMimeType("text/html")) {
              filename = "message.html";
            }
            else
              filename = null;
          } catch (Exception ee) {
            filename = null;
          }
        }
      }

      // Handling of main parent and subitems:
      InputStream inStreamPart = null;
      InputStream inStreamAttach = null;
      String charset = null;
      String partText = null;
      try {

        if (thisPart != null) {
          String encoding = null;
          String type = null;
          Enumeration headers = thisPart.getAllHeaders();
          // Header names are compared ignoring case; if a header occurs twice, the last one wins.
          while (headers.hasMoreElements()) {
            Header header = (Header)headers.nextElement();
            if (header.getName().compareToIgnoreCase("Content-Type") == 0) {
              type = header.getValue();
            }
            if (header.getName().compareToIgnoreCase(
                                "Content-Transfer-Encoding") == 0) {
              encoding = header.getValue();
            }
          }

          // getInputStream already decodes the transfer encoding; with one, the
          // stream is only used when a content type is present:
          InputStream decodedStream;
          if (encoding != null) {
            decodedStream = thisPart.getInputStream();
          }
          else {
            decodedStream = thisPart.getInputStream();
            inStreamPart = decodedStream;
          }

          if (type != null) {
            int index = -1;
            // Extracts the charset parameter from the Content-Type value. In the quoted form the
            // value starts 9 characters after the match (the length of charset=") and ends at the
            // next quote. In the unquoted form it starts 8 characters after and ends at ';', at a
            // quote, or at the end of the string.
            index = type.indexOf("charset=\"");
            if (index != -1) {
               int index2 = type.indexOf("\"", index + 9);
               if (index2 != -1)
                  charset = type.substring(index + 9, index2);
               else
                  charset = null;
            }
            else {
               index = type.indexOf("charset=");
               if (index != -1) {
                  int index2 = type.indexOf(";", index + 8);
                  if (index2 != -1)
                     charset = type.substring(index + 8, index2);
                  else {
                    index2 = type.indexOf("\"", index + 8);
                    if (index2 != -1)
                       charset = type.substring(index + 8, index2);
                    else
                       charset = type.substring(index + 8);
                  }
               }
               else
                  charset = null;
            }
            // Reads the part text in its own charset:
            if (charset != null) {
               StringBuffer mergedPartStream = new StringBuffer();
               try {
                 // With a charset, the whole part is read into partText and the stream is replaced
                 // by one over that text, so Item receives both.
                 InputStreamReader reader = new InputStreamReader(decodedStream, charset);
                 int intRead;
                 Reader in = new BufferedReader(reader);
                 while ((intRead = in.read()) > -1) {
                   mergedPartStream.append((char)intRead);
                 }
                 partText = mergedPartStream.toString();
                 in.close();
               }
               catch(IOException e) {
                 Messages.reportException(e, "CREATITEM", "");
                 return null;
               }
               inStreamPart = new ByteArrayInputStream(partText.getBytes(charset));
            }
            else
               inStreamPart = decodedStream;
         }
       }

       if (attachment != null) {
         inStreamAttach = attachment.getInputStream();
       }

       String categoryName = itemType;
       if (filename == null && inStreamAttach == null) {
          categoryName = itemType;
       }
       return new DocumentItem(categoryName, selectionList.label, selectionList, filename,
                inStreamPart, partText, inStreamAttach, parent, context);

      }
      catch (Exception e) {
         Messages.reportException(e, "CREATITEM", "");
         return null;
      }
   }

   /**
    * Processes the messages according to their type and deletes them if
    * the type allows it.
    * Note: When you close a folder, and you pass in the constant boolean
    * value true, it causes the system to expunge all the deleted messages
    * within it.  Otherwise, if you pass false when you close the folder, the
    * deletions don't occur. Also note, if you use POP3, the method
    * Folder.expunge() is not supported, so deletions can only be accomplished
    * by closing the folder and expunging at the same time.
    * @param infoVector Vector of the message summaries.
    * @param typeVector Vector of Integer types of the messages.
    */
   public final void deleteMessages(Vector infoVector, Vector typeVector) {

       String folderName;
       int j = 0;
       Object error = null;
       folderName = new StringBuffer().append(AppMain.userSettings.tempDir).
                      append(AppMain.fileSeparator).append("maildir").toString();

       // The maildir directory is emptied once before the loop, not between messages.
       // saveAttachments writes into it and importFolder reads from it.
       AppMain.deleteDirectory(folderName, false);
       try {
           for (int i = 0; i < messages.length; i++) {
              boolean adjustStatus = true;
              Message thisMessage = messages[i];
              RecordValues thisValues = (RecordValues)infoVector.elementAt(i);
              String senderName = thisValues.thirdValue;
              Integer thisType = (Integer)typeVector.elementAt(i);

              // fetchMessages stores only types 0, 4 and 5. Types 0 and 4 are neither read nor
              // deleted below; the other codes act as listed.
              int type = thisType.intValue();
              // Types 2 and 3: the message is read into items
              if (type == 2 || type == 3)
                  adjustStatus = readMessage(thisMessage);
              // Types 5 and 6: attachments are saved and processed, the
              // message is read on failure
              if (type == 6 || type == 5) {
                 // For types 5 and 6 the attachments are written to maildir and imported from
                 // there. If either step fails, the message is read into items instead, and that
                 // result decides both deletion and the error message.
                 adjustStatus = saveAttachments(thisMessage, folderName);
                 if (adjustStatus)
                    adjustStatus =
                                 AppMain.appContext.importDatabase(folderName, true);
                 if (!adjustStatus)
                    adjustStatus = readMessage(thisMessage);
              }

              // We are deleting listed messages:
              if (type == 1 || type == 3 || type == 7 || type == 5) {
                 if (adjustStatus) {
                   thisMessage.setFlags(
                         new javax.mail.Flags(Flag.DELETED), true);
                 }
              }

              // When any step fails for this message, the error shows the thirdValue of its
              // summary and the loop goes on.
              if (!adjustStatus)
                 Messages.showMessage(null, true, "PRODUCT",
                     "USEREGEMAIL", senderName, "ERROR");

        }
        // This close with expunge is what removes the marked messages. An exception inside the
        // loop reaches the same close in the catch below.
        closeStore();
      }
      catch (Exception e) {
         Messages.reportException(e, "DELSERV", "");
         closeStore();
      }
   }

   /**
    * Closing the folder and the service.
    * Needs expunge parameter: true.
    */
   public final void closeStore() {
      try {
        // true expunges the messages flagged DELETED; with POP3 this is the only way deletions
        // take effect. The folder is closed before its store.
        folder.close(true);
        store.close();
      }
      catch (Exception e) {
         Messages.reportException(e, "CLOSSERV", "");
      }
   }

   /**
    * listProviders
    * get installed providers
    * @param columns Vector
    * @param toDisplay int (0 for store providers, else transport providers)
    */
   public final void listProviders(Vector columns, int toDisplay) {

     NamedValue entry;
     Properties props = System.getProperties();
     Session s = Session.getInstance(props, null);
     Provider.Type providerType;
     if (toDisplay == 0) {
       providerType = Provider.Type.STORE;
     }
     else
       providerType = Provider.Type.TRANSPORT;
     Provider[] providers = s.getProviders();
     for (int j=0; j < providers.length; j++) {
         // Only providers of the requested type are added; fallback carries the provider version.
         if (providers[j].getType().equals(providerType)) {
          entry = new NamedValue();
          entry.first = providers[j].getProtocol();
          entry.second = providers[j].getClassName();
          entry.fallback = providers[j].getVersion();
          columns.add(entry);
       }
     }
   }

   /**
    * Connects the transport and constructs a MimeMessage object with the
    * sender address from the user settings. The recipients are taken from
    * the selection list: the primary entry as To, the others as Cc, each
    * with an encrypted parameter header.
    * The message is added an extra header named "X-Mailer" with version string.
    * @param subject String subject of the message.
    * @param content String value of the type parameter header.
    * @param selectionList holds list of recipients of the message.
    * @return Message object contructed or null, if unsuccessful.
    */
   public final Message buildMessage(String subject, String content,
      AttributeList selectionList) {

      // history keeps the recipient list so sendMessage can stamp the send date on it. The
      // transport is connected before the message exists. Every later failure closes it; on
      // success it stays open until sendMessage.
      history = selectionList;

      // Obtains Transport object:
      try {
         transport = session.getTransport(transportProtocol);
      }
      catch (NoSuchProviderException e) {
         Messages.reportException(e, "PROVER", "");
         return null;
      }
      try {
         // connect() without arguments takes the host from the session, that is
         // mail.<transportProtocol>.host set by configure.
         transport.connect();
      }
      catch (MessagingException e) {
         Messages.reportException(e, "CONEXFAIL", "");
         try {
           transport.close();
         } catch (Exception clerror) {}
         return null;
      }
      Message message = new MimeMessage(session);

      // Intialize new address objects:
      InternetAddress adr = new InternetAddress();
      StringBuffer buffer = new StringBuffer();
      buffer.append(AppMain.userSettings.userName).append(" ").
             append(AppMain.userSettings.serverName);
      String str = buffer.toString();
      // Set personal name field and send date:
      try {

        adr.setPersonal(str);
        // Adding the return address object:
        if (AppMain.userSettings.emailAddress != null &&
                         AppMain.userSettings.emailAddress.length() > 0) {
          adr.setAddress(AppMain.userSettings.emailAddress);
        }
        else {
          // Obtaining a valid address from the context:
          ProductBase item1 = ProductBase.create(AppUtil.settings.getSession());
          item1.setDriverClass(AppMain.userSettings.userName);
          item1.setSchema(AppMain.userSettings.serverName);
          try {
             item1.retrieve();
          }
          catch (DataException ae) {
             item1 = null;
          }
          // If the lookup throws DataException, item1 is null and the dialog below receives
          // null.
          if (item1 != null) {
             AppMain.userSettings.emailAddress = item1.getDatabaseName();
          }
          if (AppMain.userSettings.emailAddress != null &&
                           AppMain.userSettings.emailAddress.length() > 0) {
             adr.setAddress(AppMain.userSettings.emailAddress);
          }
          else {
             Messages.showMessage(AppMain.mainFrame, false, "PRODUCT",
             "EMAILADDRESSMISSING", str, "WARNING");
             // This is the Newentry form
             AddEditDialog dialog = new AddEditDialog(AppMain.mainFrame,
                AddEditDialog.MODIFY_MODE, item1, context);
             dialog.showDialog();
          }
        }
        // MimeMessage turns the address into header text at this point, so reusing adr for the
        // recipients leaves From unchanged.
        message.setFrom(adr);
        message.setSubject(subject);

        // Set additional headers
        message.setHeader("X-Mailer", Messages.messages.getFormattedMessage("PRODUCT",
                                                      Messages.version));

        // Set special header fields
        message.setHeader(AppMain.typeParamDesktop, content);
        // Set send date field:
        sentDate = new Date();
        message.setSentDate(sentDate);
        // Reading the SelectionList object and preparing message recipients.
        String command;
        String entry;
        // Number of the next recipient parameter header:
        int i = 0;
        int controlInt = 0;
        PersonName16 firstElem = selectionList.primaryEntry;
        Date thisTimeStamp = new Date();
        DateFormat formatter = new SimpleDateFormat("ddMMyyyyHHmmss");
        // The pattern ddMMyyyyHHmmss gives 14 digits, and with "A" the prefix is always 15
        // characters. classifyMessage strips exactly that many characters from the decrypted
        // header value to recover the address, so both sides must change together.
        String target = new StringBuffer().append(formatter.format(thisTimeStamp)).
                 append("A").toString();
        // First, we add the primary recipient (name type 1):
        if (firstElem != null && firstElem.nameType() == 1) {
          entry = new StringBuffer().append(firstElem.title).append(" ").
               append(firstElem.givenName).toString();
          adr.setPersonal(entry);
          adr.setAddress(firstElem.surname);
          String hash1 = new StringBuffer().append(target).
               append(firstElem.surname).toString();
          command = new StringBuffer().append(AppMain.paramDesktop).
               append(controlInt).toString();
          i++;
          // The header value is the encrypted 15-character prefix plus the recipient address,
          // which classifyMessage decrypts when the message comes back.
          message.setHeader(command, PbeCodec.encryptString(hash1));
          message.setRecipient(Message.RecipientType.TO, adr);
        }
        // Now for all the other names we add carbon copies:
        controlInt = selectionList.getCount();
        for (int j = 0; j < controlInt; j++) {
           PersonName16 elem =
                          selectionList.getEntry(j);
           if (elem != null && elem.nameType() == 1) {
             entry = new StringBuffer().append(elem.title).append(" ").
                     append(elem.givenName).toString();
             adr.setPersonal(entry);
             adr.setAddress(elem.surname);
             String hash1 = new StringBuffer().append(target).
                     append(elem.surname).toString();
             command = new StringBuffer().append(AppMain.paramDesktop).
                     append(i).toString();
             i++;
             message.setHeader(command, PbeCodec.encryptString(hash1));
             message.addRecipient(Message.RecipientType.CC, adr);
           }
        }
      }
      catch (Exception e) {

        Messages.reportException(e, "CREATINGHEADER", "");
        try {
          transport.close();
        }
        catch (Exception clerror) {}
        return null;
      }
      return message;
   }

   /**
    * buildListMessage
    * Builds list mail message to send
    * @param subject String
    * @param visibleAddrsT Vector of To addresses
    * @param invisibleAddrsT Vector of Cc addresses
    * @return Message
    */
   public final Message buildListMessage(String subject, Vector visibleAddrsT,
                                    Vector invisibleAddrsT) {

      // Obtains Transport object:
      try {
         transport = session.getTransport(transportProtocol);
      }
      catch (NoSuchProviderException e) {
         Messages.reportException(e, "PROVER", "");
         return null;
      }
      try {
         transport.connect();
      }
      catch (MessagingException e) {
         Messages.reportException(e, "CONEXFAIL", "");
         try {
           transport.close();
         } catch (Exception clerror) {}
         return null;
      }
      Message message = new MimeMessage(session);

      // Intialize new address objects:
      InternetAddress adr = new InternetAddress();
      StringBuffer buffer = new StringBuffer();
      buffer.append(AppMain.userSettings.userName).append(" ").
             append(AppMain.userSettings.serverName);
      String str = buffer.toString();
      // Set personal name field and send date:
      try {

        adr.setPersonal(str);
        // Adding the return address object:
        if (AppMain.userSettings.emailAddress != null &&
                         AppMain.userSettings.emailAddress.length() > 0) {
          adr.setAddress(AppMain.userSettings.emailAddress);
        }
        else {
          // Obtaining a valid address from the context:
          ProductBase item1 = ProductBase.create(AppUtil.settings.getSession());
          item1.setDriverClass(AppMain.userSettings.userName);
          item1.setSchema(AppMain.userSettings.serverName);
          try {
             item1.retrieve();
          }
          catch (DataException ae) {
             item1 = null;
          }
          if (item1 != null) {
             AppMain.userSettings.emailAddress = item1.getDatabaseName();
          }
          if (AppMain.userSettings.emailAddress != null &&
                           AppMain.userSettings.emailAddress.length() > 0) {
             adr.setAddress(AppMain.userSettings.emailAddress);
          }
          else {
             Messages.showMessage(AppMain.mainFrame, false, "PRODUCT",
             "EMAILADDRESSMISSING", str, "WARNING");
             // This is the Newentry form
             AddEditDialog dialog = new AddEditDialog(AppMain.mainFrame,
                AddEditDialog.MODIFY_MODE, item1, context);
             dialog.showDialog();
          }
        }
        message.setFrom(adr);
        message.setSubject(subject);

        // Set additional headers
        message.setHeader("X-Mailer", Messages.messages.getFormattedMessage("PRODUCT",
                                                      Messages.version));

        // Set send date field:
        sentDate = new Date();
        message.setSentDate(sentDate);
        // Setting recipient addresses
        int counterI = visibleAddrsT.size();
        // Each string serves as both personal name and address. The single InternetAddress is
        // reset for every recipient, which works because each call writes the header text
        // immediately.
        for (int i = 0; i < counterI; i++) {
          String recipient = (String)visibleAddrsT.elementAt(i);
          adr.setPersonal(recipient);
          adr.setAddress(recipient);
          message.addRecipient(Message.RecipientType.TO, adr);
        }
        // Now for all the other names we add carbon copies:
        int counterJ = invisibleAddrsT.size();
        for (int i = 0; i < counterJ; i++) {
          String recipient = (String)invisibleAddrsT.elementAt(i);
          adr.setPersonal(recipient);
          adr.setAddress(recipient);
          message.addRecipient(Message.RecipientType.CC, adr);
        }
      }
      catch (Exception e) {

        Messages.reportException(e, "CREATINGHEADER", "");
        try {
          transport.close();
        }
        catch (Exception clerror) {}
        return null;
      }
      return message;

   }

   /**
    * - Adds text part to message by using MimeMultipart object
    * @param multiPart Multipart to add to, a new one is created if null.
    * @param content String representation of part.
    * @return Multipart object composed, or null on failure.
    */
   public final Multipart addTextPart(Multipart multiPart, String content) {

      // A new multipart is made when none is passed; on failure null is returned instead.
      if (multiPart == null)
         multiPart = new MimeMultipart();
      MimeBodyPart bodyPart = new MimeBodyPart();
      try {
         bodyPart.setText(content);
         multiPart.addBodyPart(bodyPart);
      }
      catch (Exception e) {
         Messages.reportException(e, "OPFAIL", "");
         multiPart = null;
      }
      return multiPart;

   }

   /**
    * - Adds HTML part objects to message by using MimeMultipart objects.
    * The html text and the image referenced by it form a multipart/related
    * part, which is placed together with the text part into a
    * multipart/alternative part.
    * @param multiPart MimeMultipart object holding parts of the mime document.
    * @param small String path of the text file of the plain text part.
    * @param html String path of the html file.
    * @param image path of icon picture to be added to the mime document.
    * @param summary contains summary of subject and recipients of carbon
    * copies
    * @return Multipart document assembled with mime structured parts.
    */
   public final Multipart addHtmlPart(Multipart multiPart,
      String small, String html, String image, String summary) {

      if (multiPart == null)
         multiPart = new MimeMultipart();

      if (summary != null) {
         String sumname = new StringBuffer().append(Messages.messages.getMessage(
              "MAILLISTFILE")).append(summary).toString();
         MimeBodyPart bodyPart = new MimeBodyPart();
         try {
            // A failure here is ignored and the html parts are still added.
            bodyPart.setText(sumname);
            multiPart.addBodyPart(bodyPart);
         } catch (Exception e) {
            // We should not stop mid way because of this
         }
      }

      // Resulting structure: multiPart holds an optional summary text, then alternative{plain
      // text, related{html, image}}.
      Multipart multiPart2 = new MimeMultipart("related");
      // multipart/alternative -typed stream for references and text
      Multipart multiPart3 = new MimeMultipart("alternative");
      MimeBodyPart htmlBodyPart = new MimeBodyPart();
      try {
         // reading contents of the html file:
         FileReader reader = new FileReader(html);
         int charind = 1;
         char[] charbuffer = new char[Messages.bufferSize];
         StringBuffer sbuffer = new StringBuffer();
         // read returns -1 at end of file, which ends the loop; charind starts at 1 only so the
         // loop is entered.
         while (charind > 0) {
           if ((charind = reader.read(charbuffer, 0,
                      Messages.bufferSize)) > 0) {
                sbuffer.append(charbuffer, 0, charind);
           }
         }
         reader.close();

         String htmlsource = new String(sbuffer);
         File imagefile = new File(image);

         // Adds html text and image to the related multipart:
         htmlBodyPart.setContent(htmlsource, "text/html");
         multiPart2.addBodyPart(htmlBodyPart);
         MimeBodyPart img = new MimeBodyPart();
         FileDataSource datasource = new FileDataSource(imagefile);

         img.setDataHandler(new DataHandler(datasource));
         // The html reaches the image through this Content-ID as a cid: reference. Changing it
         // breaks the link unless the html changes too.
         img.setHeader("Content-ID", "<sqldesktop>");

         multiPart2.addBodyPart(img);
         // Sealing related container to part object:
         MimeBodyPart bodyPart3 = new MimeBodyPart();
         bodyPart3.setContent(multiPart2);

         // Openning text file to read:
         reader = new FileReader(small);

         charind = 1;
         sbuffer.delete(0, sbuffer.length());
         while (charind > 0) {
           if ((charind = reader.read(charbuffer, 0,
                      Messages.bufferSize)) > 0) {
                sbuffer.append(charbuffer, 0, charind);
           }
         }
         reader.close();
         String smallsource = new String(sbuffer);
         MimeBodyPart bodyPart2 = new MimeBodyPart();
         bodyPart2.setText(smallsource);
         // Text part first, then the related part:
         multiPart3.addBodyPart(bodyPart2);
         multiPart3.addBodyPart(bodyPart3);
         // Sealing alternative multipart to part objects:
         MimeBodyPart bodyPart4 = new MimeBodyPart();
         bodyPart4.setContent(multiPart3);
         multiPart.addBodyPart(bodyPart4);

      }
      catch (Exception e) {
         Messages.reportException(e, "OPFAIL", "");
         // null is returned, but parts added before the error remain in the multipart passed in.
         multiPart = null;
      }
      return multiPart;

   }

   /**
    * - Adds attachment to message by using MimeBodyPart objects
    * Note: MIME type is set by the FileDataSource class, disposition and
    * file name are set explicitly.
    * @param multiPart Multipart object of the part being assembled.
    * @param attachment String name of the prospective file to be attached.
    * @return Multipart holding attachment part(s).
    */
   public final Multipart addFilePart(Multipart multiPart, String attachment) {

      if (multiPart == null)
         multiPart = new MimeMultipart();
      MimeBodyPart bodyPart = new MimeBodyPart();

      // FileDataSource does not open the file here; a missing file shows up when the part's
      // content is written during sending.
      FileDataSource datasource = new FileDataSource(attachment);
      DataHandler datahandler = new DataHandler(datasource);
      try {

        bodyPart.setDataHandler(datahandler);
        bodyPart.setDisposition(Part.ATTACHMENT);
        // Only the last path component is sent as the file name.
        bodyPart.setFileName((new File((attachment))).getName());

        multiPart.addBodyPart(bodyPart);
      }
      catch (Exception e) {
        Messages.reportException(e, "OPFAIL", "");
        multiPart = null;
      }
      return multiPart;

   }

   /**
    * - Inserts part structure in a multipart message to the content field of
    * the message and calls transport send
    * @param message Message to send which is already filled with headers
    * @param multiPart Multipart results of assembly process.
    * @param status boolean whether the send date is stored in the history.
    * @return boolean value of the operation's result.
    */
   public final boolean sendMessage(Message message, Multipart multiPart,
                                             boolean status) {

      try {
         // Inserts parts to message object:
         message.setContent(multiPart);
         // Transport.send opens, uses and closes its own connection from the session. The
         // transport field connected by the build method is closed below on both paths.
         Transport.send(message); //sends to all in header
         if (status) {
           // history is set only by buildMessage, so status should be true only for messages built
           // there.
           history.setDateAll(sentDate);
         }
      }
      catch (Exception e) {
         Messages.reportException(e, "OPFAIL", "");
         try {
           transport.close();
         } catch (Exception clerror) {}
         return false;
      }
      try {
        transport.close();
      } catch (Exception clerror) {}
      return true;

   }

   /**
    * - decodes MIME encoded header string and returns the decoded string
    * @param part header string from the message header
    * @return String decoded header, or the original one on failure
    */
   private String decodeHeader(String part) {

     String encodingName;
     String header = "";
     String substr = "";
     int offset = 0;
     int index = 0;
     int topIndex = 0;
     int mainIndex = part.length();
     try {
       // Note: '=?' is defined in RFC 2047 as the beginning of decodable part, and
       // '?=' is the end.
       index = part.indexOf("=?", offset);
       // Text outside "=?...?=" is copied unchanged, and each encoded word is decoded on its own
       // and appended in place. For example "Re: " + word + " x" yields "Re: " + decoded word + "
       // x". Any exception returns the input unchanged.
       while (index != -1 && offset < mainIndex) {
         // Add everything we haven't decoded yet:
         header += part.substring(topIndex, index);
         // Look for the end of the encoding part, past its charset and encoding:
         int maxIndex = part.indexOf("?=",
             part.indexOf("?", part.indexOf("?", index+2)+1)+1);
         substr = part.substring(index, maxIndex+2);
         // Spaces are not allowed inside an encoded word. Turning them into '_', the Q-encoding
         // form of a space, lets decodeText accept words that contain them.
         String substrFinal = AppMain.replaceChars(substr, " ",
                                              ReplacementChar);
         encodingName = MimeUtility.decodeText(substrFinal);
         header += encodingName;
         topIndex = maxIndex+2;
         offset = topIndex;
         if (offset < mainIndex)
           index = part.indexOf("=?", offset);
       } // end while
       // Also add part following encoded part, if there is one:
       if (offset < mainIndex) {
         header += part.substring(topIndex, mainIndex);
       }
       return header;
     } catch (Exception e) {
       return part;
     }
   }

   /**
    * Inspects headers and finds out about the way we should handle the message.
    * @param message Message object of the message to handle.
    * @return -1 for deleted / abandoned.
    * @return 0 for normal message state
    * @return 1 for swallowed messages
    */
   private int classifyMessage(Message message) {

     // Returns -1 when the message carries the typeParamDesktop header or any header whose name
     // starts with paramDesktop. Returns 1 when such a message names a recipient whose domain
     // occurs in storeHost, and 0 otherwise. Headers that cannot be read count as 0.
     int type = 0;
     Enumeration headers;
     try {
       // Obtains all message headers:
       headers = message.getAllHeaders();
     }
     catch (Exception e) {
       return 0;
     }
     Vector paramNums = new Vector();

     // Iterates through the headers and seeks special name value pairs:
     while (headers.hasMoreElements()) {
        Header header = (Header)headers.nextElement();
        String command = header.getName();
        if (command.equals(AppMain.typeParamDesktop)) {
          header.getValue();
          type = -1;
        }
        if (command.startsWith(AppMain.paramDesktop)) {
            String value = header.getValue();
            String value2;
            // Decrypting the value:
            try {
              value2 = PbeCodec.decryptString(value);
              if (value2.length() <= 15)
                value2 = "                                                               ";
            }
            catch (Exception e) {
              value2 = "                                                               ";
            }
            // E-mail address following the 15 character prefix
            String recipient = value2.substring(15);
            paramNums.add(recipient);
            type = -1;
          }
     }

     if (type != -1) {
        return type;
     }
     // Changing abandoned to swallowed, if the domain of a recipient address
     // is found in the store host name:
     if (storeHost == null) {
        return type;
     }
     String hostName = storeHost;
     int counter = paramNums.size();
     // The text after '@' is searched for as a substring of storeHost, so a domain D matches a
     // host named D or mail.D, and the message becomes 1 ("swallowed"). An address without '@' is
     // compared whole. One ending in '@' gives an empty domain, which matches any host.
     for (int i = 0; type == -1 && i < counter; i++) {
        String recipient = (String)paramNums.elementAt(i);
        int index = recipient.indexOf("@");
        String domain = recipient.substring(index+1);
        int index2 = hostName.indexOf(domain);
        if (index2 != -1) {
            type = 1;
        }
     }
     return type;
   }

   // Class members:
   // Replaces spaces in a non decoded part (RFC 2047):
   private final static char ReplacementChar = "_".charAt(0);
}
