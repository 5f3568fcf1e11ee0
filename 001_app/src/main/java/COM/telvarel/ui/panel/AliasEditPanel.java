/*
 * Edits a catalog Alias in a Swing panel. The top shows a read-only alias-type field, and below it
 * a CardLayout holds one card of text fields for each alias type 0 to 3 (methodAliasPanel,
 * workAliasPanel, classAliasPanel, aggregatePanel). setDomain stores the alias and runs
 * initializeUI. For a saved alias, that fills the matching card from the alias and locks it. For a
 * new alias, it clears the card, unlocks it and focuses its name field, then shows the card.
 * saveFields copies the matching card's text back into an unsaved alias, uppercasing the name when
 * DDL is case-insensitive. Every switch selects its branch by the alias type read from domain, so
 * domain must be set to an Alias before those methods run.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.ui.widgets.DomainNameField;

import app.catalog.Alias;
import app.catalog.ConstraintGroup;
import app.catalog.Domain;
import app.explorer.AppSupport;
import app.explorer.ComponentLayoutHelper;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class AliasEditPanel extends EditPanel {

	/**
	 * Holds the four cards under the keys "jPanel1" to "jPanel4"; alias type 0 maps to "jPanel1",
	 * 1 to "jPanel2", 2 to "jPanel3" and 3 to "jPanel4" in every method that shows a card.
	 */
	JPanel cardPanel = new JPanel() ;
	CardLayout cardLayout_Alias = new CardLayout() ;

	/**
	 * Grid panels holding label/field pairs; each is wrapped in a BorderLayout panel at NORTH
	 * before being added as a card.
	 */
	JPanel methodAliasPanel = new JPanel() ;
	JPanel workAliasPanel = new JPanel() ;

	JLabel jLabel_MethodName_MTHD = new JLabel() ;
	JLabel jLabel_ClassName_MTHD = new JLabel() ;
	JLabel jLabel_AliasName_MTHD = new JLabel() ;
	/**
	 * Fields of the type 0 card: alias name in grid row 0, method name in row 1, class name in row
	 * 2.
	 */
	DomainNameField methodName_MTHD = new DomainNameField() ;
	DomainNameField className_MTHD = new DomainNameField() ;
	DomainNameField aliasName_MTHD = new DomainNameField() ;

	/**
	 * Fields of the type 1 card, the only card with target fields: alias name in row 0, class in
	 * row 1, method in row 2, target class in row 3, target method in row 4.
	 */
	JLabel jLabel_TargetMName_WK = new JLabel() ;
	JLabel jLabel_TargetCName_WK = new JLabel() ;
	DomainNameField targetClassName_WK = new DomainNameField() ;
	DomainNameField targetMethodName_WK = new DomainNameField() ;
	JLabel jLabel_MethodName_WK = new JLabel() ;
	DomainNameField methodName_WK = new DomainNameField() ;
	JLabel jLabel_ClassName_WK = new JLabel() ;
	DomainNameField className_WK = new DomainNameField() ;
	JLabel jLabel_AliasName_WK = new JLabel() ;
	DomainNameField aliasName_WK = new DomainNameField() ;

	/**
	 * Top strip showing the alias type; the field is disabled at the end of jbInit, so the type
	 * can only be shown here, never changed.
	 */
	JPanel aliasTypePanel = new JPanel() ;
	JLabel jLabel_AliasTypeText = new JLabel() ;
	DomainNameField aliasTypeText = new DomainNameField() ;
	BorderLayout borderLayout_AliasEditPanel = new BorderLayout();
	/**
	 * Type 2 card (classAliasPanel) and type 3 card (aggregatePanel) share the same two-row
	 * layout: alias name in row 0, class name in row 1.
	 */
	JPanel classAliasPanel = new JPanel() ;
	DomainNameField className_CA = new DomainNameField() ;
	DomainNameField aliasName_CA = new DomainNameField() ;
	JLabel jLabel_CA_AliasName = new JLabel() ;
	JLabel jLabel_CA_className = new JLabel() ;
	JLabel jLabel_Aggr_className = new JLabel() ;
	JPanel aggregatePanel = new JPanel() ;
	DomainNameField className_Aggr = new DomainNameField() ;
	DomainNameField aliasName_Aggr = new DomainNameField() ;
	JLabel jLabel_Aggr_AliasName = new JLabel() ;
        /**
         * BorderLayout wrappers, one per card; each grid panel sits at NORTH so it keeps its
         * preferred height at the top of the card instead of stretching to fill it.
         */
        JPanel jPanelMethod = new JPanel();
        BorderLayout borderLayoutMethod = new BorderLayout();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        Border border1;
        GridBagLayout gridBagLayoutAliasType = new GridBagLayout();
        GridBagLayout gridBagLayoutAggregate = new GridBagLayout();
        JPanel jPanelAggregate = new JPanel();
        BorderLayout borderLayoutAggregate = new BorderLayout();
        JPanel jPanelClass = new JPanel();
        BorderLayout borderLayoutClass = new BorderLayout();
        GridBagLayout gridBagLayoutClass = new GridBagLayout();
        JPanel jPanelWork = new JPanel();
        BorderLayout borderLayoutWork = new BorderLayout();
        GridBagLayout gridBagLayoutWork = new GridBagLayout();

	/**
	 * Builds the component tree once, from the constructor: this panel gets aliasTypePanel at
	 * NORTH and cardPanel at CENTER, each card is registered under its key, and resize listeners
	 * are attached to one label per card.
	 */
	public void jbInit() throws Exception{


		workAliasPanel.setLayout(gridBagLayoutWork);
		methodAliasPanel.setLayout(gridBagLayout1);
		// Fixes the card area at 400 by 139 pixels as both its preferred and minimum size.
		cardPanel.setPreferredSize(new Dimension(400, 139));
		cardPanel.setMinimumSize(new Dimension(400, 139));
		jLabel_MethodName_MTHD.setText(LocaleManager.getTextMessage("CV_MethName"));
		// Each of these resize listeners forwards to a handler that acts only when the current
		// alias type owns the label's card.
		jLabel_MethodName_MTHD.addComponentListener(new ComponentAdapter() {

			public void componentResized(ComponentEvent e) {
				jLabel_MethodName_MTHD_componentResized(e);
			}
		});
		aliasTypeText.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				aliasTypeText_actionPerformed(e);
			}
		});
		// The type label is trimmed; the other labels keep their text from LocaleManager
		// unchanged.
		jLabel_AliasTypeText.setText(LocaleManager.getTextMessage("CV_AliaType").trim());
		aliasTypePanel.setLayout(gridBagLayoutAliasType);
		jLabel_AliasName_WK.setText(LocaleManager.getTextMessage("CV_AliaName"));
		jLabel_TargetMName_WK.setText(LocaleManager.getTextMessage("CV_TargMethName"));
		jLabel_MethodName_WK.setText(LocaleManager.getTextMessage("CV_SourMethName"));
		jLabel_MethodName_WK.addComponentListener(new ComponentAdapter() {

			public void componentResized(ComponentEvent e) {
				jLabel_MethodName_WK_componentResized(e);
			}
		});
		jLabel_ClassName_WK.setText(LocaleManager.getTextMessage("CV_SourClasName"));
		jLabel_TargetCName_WK.setText(LocaleManager.getTextMessage("CV_TargClasName"));
		jLabel_AliasName_MTHD.setText(LocaleManager.getTextMessage("CV_AliaName"));
		jLabel_ClassName_MTHD.setText(LocaleManager.getTextMessage("CV_ClasName_215"));


  cardPanel.setLayout(cardLayout_Alias);

  this.setLayout(borderLayout_AliasEditPanel);

  classAliasPanel.setLayout(gridBagLayoutClass);
  jLabel_CA_AliasName.setText(LocaleManager.getTextMessage("CV_AliaName"));
  jLabel_CA_className.setText(LocaleManager.getTextMessage("CV_ClasName_215"));
  jLabel_CA_className.addComponentListener(new ComponentAdapter() {
    public void componentResized(ComponentEvent e) {
      jLabel_CA_className_componentResized(e);
    }
  });
  jLabel_Aggr_className.setText(LocaleManager.getTextMessage("CV_ClasName_215"));
  jLabel_Aggr_className.addComponentListener(new ComponentAdapter() {
    public void componentResized(ComponentEvent e) {
      jLabel_Aggr_className_componentResized(e);
    }
  });
  aggregatePanel.setLayout(gridBagLayoutAggregate);
  jLabel_Aggr_AliasName.setText(LocaleManager.getTextMessage("CV_AliaName"));
          jPanelMethod.setLayout(borderLayoutMethod);
          methodName_MTHD.setPreferredSize(new Dimension(100, 21));
          className_MTHD.setPreferredSize(new Dimension(100, 21));
          aliasName_MTHD.setPreferredSize(new Dimension(100, 21));
          jPanelAggregate.setLayout(borderLayoutAggregate);
          jPanelClass.setLayout(borderLayoutClass);
          jPanelWork.setLayout(borderLayoutWork);
          // In every card the label column has weightx 0.0 and the field column 1.0, so extra
          // width goes only to the fields; row 0 uses a top inset of 10 instead of 5.
          this.add(cardPanel, BorderLayout.CENTER);
          cardPanel.add(jPanelMethod,   "jPanel1");
          jPanelMethod.add(methodAliasPanel, BorderLayout.NORTH);
          methodAliasPanel.add(jLabel_AliasName_MTHD,  new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          methodAliasPanel.add(jLabel_ClassName_MTHD, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
          ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          methodAliasPanel.add(jLabel_MethodName_MTHD, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

          methodAliasPanel.add(className_MTHD, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          methodAliasPanel.add(aliasName_MTHD, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 0, 0));

          methodAliasPanel.add(methodName_MTHD, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

          cardPanel.add(jPanelAggregate,  "jPanel4");
          jPanelAggregate.add(aggregatePanel, BorderLayout.NORTH);
          aggregatePanel.add(className_Aggr, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          aggregatePanel.add(jLabel_Aggr_className, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          aggregatePanel.add(aliasName_Aggr, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 0, 0));
          aggregatePanel.add(jLabel_Aggr_AliasName, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          cardPanel.add(jPanelClass,  "jPanel3");
          jPanelClass.add(classAliasPanel, BorderLayout.NORTH);
          classAliasPanel.add(className_CA, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          classAliasPanel.add(jLabel_CA_className, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          classAliasPanel.add(aliasName_CA, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 0, 0));
          classAliasPanel.add(jLabel_CA_AliasName, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          cardPanel.add(jPanelWork,   "jPanel2");
          jPanelWork.add(workAliasPanel, BorderLayout.NORTH);
          workAliasPanel.add(targetMethodName_WK, new GridBagConstraints2(1, 4, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          workAliasPanel.add(jLabel_TargetCName_WK, new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          workAliasPanel.add(targetClassName_WK, new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          workAliasPanel.add(jLabel_TargetMName_WK, new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          workAliasPanel.add(methodName_WK, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          workAliasPanel.add(jLabel_MethodName_WK, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

          workAliasPanel.add(className_WK, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

          workAliasPanel.add(jLabel_ClassName_WK, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          workAliasPanel.add(aliasName_WK, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 0, 0));
          workAliasPanel.add(jLabel_AliasName_WK, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          this.add(aliasTypePanel, BorderLayout.NORTH);
          aliasTypePanel.add(aliasTypeText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
          aliasTypePanel.add(jLabel_AliasTypeText, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
  // Made read-only and disabled last, after the field has been placed.
  aliasTypeText.setEditable(false);
  aliasTypeText.setEnabled(false);
	}


    /**
     * Runs right after jbInit in the constructor and does nothing.
     */
    public void postInit()
    {
    }


    /**
     * Casts the domain to Alias after handing it to the superclass; a non-Alias domain throws
     * ClassCastException here. A null domain passes the cast and leaves the panel unchanged.
     */
    public void setDomain (Domain domain)
    {

        super.setDomain(domain);

        setSelectedAlias((Alias)domain) ;

    }


    /**
     * Returns the alias's target group, or null when no domain is set.
     */
    public ConstraintGroup getAliasSubGroup() {
        if (domain == null)
            return null;
        return ((Alias)domain).getTarget() ;
    }

    /**
     * Requires a non-null Alias in domain; setSelectedAlias guarantees this by returning early on
     * null. The final synchronize step matters for new aliases, because initializeNewAlias never
     * switches cards itself.
     */
    public void initializeUI() throws Exception {

        if (domain.isSaved() )
        {
            initializeSavedAlias();
        }
        else
        {
            initializeNewAlias();
        }

        synchronizePanelsWithSelectedAlias() ;

    }


    /**
     * For a saved alias, copies its name and type-specific values into the card for its type,
     * shows that card and then disables the card's fields. Types outside 0 to 3 still set the type
     * text and call setEditableFalse, but they fill and show no card.
     */
    public void initializeSavedAlias() throws Exception {

		// Type text comes from Alias.getTypeLabel through getAliasGUIName, the same label
		// initializeNewAlias reads directly.
		aliasTypeText.setText(getAliasGUIName((Alias)domain)) ;

        switch(((Alias)domain).getAliasType())
        {
            case 0 :

                // Type 0 fills the name, Java class and method; type 1 adds the target class and
                // target method; types 2 and 3 fill only the name and class.
                aliasName_MTHD.setText(domain.getName()) ;
				className_MTHD.setText(((Alias)domain).getJavaClassName()) ;
				methodName_MTHD.setText(((Alias)domain).getMethodName()) ;

				cardLayout_Alias.show(cardPanel, "jPanel1") ;

                break;

            case 1 :

                aliasName_WK.setText(domain.getName()) ;
				className_WK.setText(((Alias)domain).getJavaClassName()) ;
				methodName_WK.setText(((Alias)domain).getMethodName()) ;
				targetClassName_WK.setText(((Alias)domain).getTargetClassName()) ;
				targetMethodName_WK.setText(((Alias)domain).getTargetMethodName()) ;

				cardLayout_Alias.show(cardPanel, "jPanel2") ;

                break;
            case 2 :

                aliasName_CA.setText(domain.getName()) ;
                className_CA.setText(((Alias)domain).getJavaClassName()) ;

                cardLayout_Alias.show(cardPanel, "jPanel3") ;

                break;
            case 3 :

                aliasName_Aggr.setText(domain.getName()) ;
                className_Aggr.setText(((Alias)domain).getJavaClassName()) ;

                cardLayout_Alias.show(cardPanel, "jPanel4") ;

                break;
        }

        setEditableFalse() ;


    }
    /**
     * For an unsaved alias, puts the alias's current name into the card's name field and blanks
     * every other field of that card. It then requests focus for the name field and leaves the
     * card editable. When the domain reports its initial state, the whole name is selected, so
     * typing replaces it. The card is shown afterward by synchronizePanelsWithSelectedAlias, not
     * here.
     */
    public void initializeNewAlias() {

		aliasTypeText.setText(Alias.getTypeLabel (((Alias)domain).getAliasType())) ;

        switch(((Alias)domain).getAliasType())
        {
            case 0 :

                aliasName_MTHD.setText(domain.getName());
                methodName_MTHD.setText("");
				className_MTHD.setText("");
				aliasName_MTHD.requestFocus();
                if (domain.isInitialState())
                    aliasName_MTHD.selectAll();

                break;
            case 1 :

                aliasName_WK.setText(domain.getName());
                className_WK.setText("");
				methodName_WK.setText("");
				targetClassName_WK.setText("");
				targetMethodName_WK.setText("");

				aliasName_WK.requestFocus();
                if (domain.isInitialState())
                    aliasName_WK.selectAll();

                break;
            case 2 :

                aliasName_CA.setText(domain.getName());
                className_CA.setText("");

                aliasName_CA.requestFocus();
                if (domain.isInitialState())
                    aliasName_CA.selectAll();

                break;
            case 3 :

                aliasName_Aggr.setText(domain.getName());
                className_Aggr.setText("");

                aliasName_Aggr.requestFocus();
                if (domain.isInitialState())
                    aliasName_Aggr.selectAll();

                break;

        }

        setEditableTrue() ;

    }


    /**
     * Writes the card for the alias's type back into the alias passed in, which may differ from
     * this panel's domain. Saved aliases are left untouched: the early return means their fields
     * are display-only. Types other than 0 to 3 write nothing. Each branch sets the same type
     * number again at its end.
     */
    public void saveFields(Alias domain) throws Exception {

        if (domain.isSaved())
                return;

        int aliasType = domain.getAliasType() ;

        if(aliasType == 0)
        {
            // Under case-insensitive DDL the name is stored uppercased and written back to the
            // field, so the user sees the stored form; for example "myAlias" is stored and shown
            // as "MYALIAS". Otherwise the text is stored exactly as typed.
            if( AppSupport.isCaseInsensitiveDDL() )
            {
                domain.setName(aliasName_MTHD.getText().toUpperCase()) ;
                aliasName_MTHD.setText(domain.getName()) ;
            }
            else
                domain.setName(aliasName_MTHD.getText()) ;

            // Class and method text are stored as typed, with no case change, even when DDL is
            // case-insensitive.
            domain.setJavaClassName(className_MTHD.getText()) ;
            domain.setMethodName(methodName_MTHD.getText()) ;
            domain.setAliasType(0) ;
        }
        else if(aliasType == 1 )
        {
            if( AppSupport.isCaseInsensitiveDDL() )
            {
                domain.setName(aliasName_WK.getText().toUpperCase()) ;
                aliasName_WK.setText(domain.getName()) ;
            }
            else
                domain.setName(aliasName_WK.getText()) ;

            // Type 1 is the only branch that stores target class and target method names.
            domain.setJavaClassName(className_WK.getText()) ;
            domain.setMethodName(methodName_WK.getText()) ;
            domain.setTargetClassName(targetClassName_WK.getText()) ;
            domain.setTargetMethodName(targetMethodName_WK.getText()) ;
            domain.setAliasType(1) ;
        }
        else if(aliasType == 2 )
        {
            if( AppSupport.isCaseInsensitiveDDL())
            {
                domain.setName(aliasName_CA.getText().toUpperCase()) ;
                aliasName_CA.setText(domain.getName()) ;
            }
            else
                domain.setName(aliasName_CA.getText()) ;

            // Types 2 and 3 store only the name and Java class; no method name is written for
            // them.
            domain.setJavaClassName(className_CA.getText()) ;
            domain.setAliasType(2) ;
        }
        else if(aliasType == 3 )
        {
            if( AppSupport.isCaseInsensitiveDDL())
            {
                domain.setName(aliasName_Aggr.getText().toUpperCase()) ;
                aliasName_Aggr.setText(domain.getName()) ;
            }
            else
                domain.setName(aliasName_Aggr.getText()) ;

            domain.setJavaClassName(className_Aggr.getText()) ;
            domain.setAliasType(3) ;
        }
    }


    /**
     * Replaces domain directly and, if it is not null, rebuilds the fields. A failure in
     * initializeUI is printed and swallowed, so the card may be left partly filled.
     */
    private void setSelectedAlias(Alias alias) {

        this.domain = alias ;

        if (this.domain == null) {
            return ;
        }

        try {
            initializeUI();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns Alias.getTypeLabel for the alias's type code.
     */
    public String getAliasGUIName (Alias alias) {

            return Alias.getTypeLabel (alias.getAliasType());
    }

		/**
		 * Enables and unlocks only the fields of the card for the current type; fields on the
		 * other cards keep whatever state they had.
		 */
		public void setEditableTrue() {
			switch(((Alias)domain).getAliasType())
        	{
            case 0 :

               	  aliasName_MTHD.setEnabled(true) ;
               	  methodName_MTHD.setEnabled(true) ;
                  methodName_MTHD.setEnabled(true) ;
                  className_MTHD.setEnabled(true) ;
                  aliasName_MTHD.setEditable(true) ;
                  methodName_MTHD.setEditable(true) ;
                  methodName_MTHD.setEditable(true) ;
                  className_MTHD.setEditable(true) ;

                break;
            case 1 :

            	  aliasName_WK.setEnabled(true) ;
                  className_WK.setEnabled(true) ;
                  methodName_WK.setEnabled(true) ;
                  targetClassName_WK.setEnabled(true) ;
                  targetMethodName_WK.setEnabled(true) ;
                  aliasName_WK.setEditable(true) ;
                  className_WK.setEditable(true) ;
                  methodName_WK.setEditable(true) ;
                  targetClassName_WK.setEditable(true) ;
                  targetMethodName_WK.setEditable(true) ;

                break;
            case 2 :

                  aliasName_CA.setEnabled(true) ;
                  className_CA.setEnabled(true) ;
                  aliasName_CA.setEditable(true) ;
                  className_CA.setEditable(true) ;

                break;
            case 3 :

                  aliasName_Aggr.setEnabled(true) ;
                  className_Aggr.setEnabled(true) ;
                  aliasName_Aggr.setEditable(true) ;
                  className_Aggr.setEditable(true) ;

                break;
        	}
		}

		/**
		 * Mirror of setEditableTrue: disables and locks only the current type's card fields, used
		 * for saved aliases.
		 */
		public void setEditableFalse() {
			switch(((Alias)domain).getAliasType())
        {
            case 0 :

                aliasName_MTHD.setEnabled(false) ;
               	methodName_MTHD.setEnabled(false) ;
                methodName_MTHD.setEnabled(false) ;
                className_MTHD.setEnabled(false) ;
                aliasName_MTHD.setEditable(false) ;
                methodName_MTHD.setEditable(false) ;
                methodName_MTHD.setEditable(false) ;
                className_MTHD.setEditable(false) ;

                break;

            case 1 :

            	  aliasName_WK.setEnabled(false) ;
                  className_WK.setEnabled(false) ;
                  methodName_WK.setEnabled(false) ;
                  targetClassName_WK.setEnabled(false) ;
                  targetMethodName_WK.setEnabled(false) ;
                  aliasName_WK.setEditable(false) ;
                  className_WK.setEditable(false) ;
                  methodName_WK.setEditable(false) ;
                  targetClassName_WK.setEditable(false) ;
                  targetMethodName_WK.setEditable(false) ;

                  break;
            case 2 :

                  aliasName_CA.setEnabled(false) ;
                  className_CA.setEnabled(false) ;
                  aliasName_CA.setEditable(false) ;
                  className_CA.setEditable(false) ;

                  break;
            case 3 :

                  aliasName_Aggr.setEnabled(false) ;
                  className_Aggr.setEnabled(false) ;
                  aliasName_Aggr.setEditable(false) ;
                  className_Aggr.setEditable(false) ;

                  break;
        }
		}





    /**
     * Maps the type code to its card key and shows that card; for any other code the currently
     * shown card stays.
     */
    public void synchronizePanelsWithSelectedAlias() {

        switch(((Alias)domain).getAliasType())
        {
            case 0 :

                cardLayout_Alias.show(cardPanel, "jPanel1") ;
                break;

            case 1 :

                cardLayout_Alias.show(cardPanel, "jPanel2") ;
                break;
            case 2 :

                cardLayout_Alias.show(cardPanel, "jPanel3") ;
                break;
            case 3 :

                cardLayout_Alias.show(cardPanel, "jPanel4") ;
                break;
        }

    }
	void aliasTypeText_actionPerformed(ActionEvent e) {

	}
	/**
	 * Each resize handler ignores events while no domain is set or when its card is not the
	 * current type's card. Otherwise it calls ComponentLayoutHelper.matchWidth with that card's
	 * grid panel and aliasTypePanel.
	 */
	void jLabel_MethodName_MTHD_componentResized(ComponentEvent e) {
        if(domain == null) return;
        if(((Alias)domain).getAliasType() == 0)
            ComponentLayoutHelper.matchWidth(methodAliasPanel, aliasTypePanel);
	}

    void jLabel_MethodName_WK_componentResized(ComponentEvent e) {
        if(domain == null) return;
        if(((Alias)domain).getAliasType() == 1)
            ComponentLayoutHelper.matchWidth(workAliasPanel, aliasTypePanel);
   	}

    void jLabel_CA_className_componentResized(ComponentEvent e) {
        if(domain == null) return;
        if(((Alias)domain).getAliasType() == 2)
            ComponentLayoutHelper.matchWidth(classAliasPanel, aliasTypePanel);
    }

    void jLabel_Aggr_className_componentResized(ComponentEvent e) {
        if(domain == null) return;
    if(((Alias)domain).getAliasType() == 3)
            ComponentLayoutHelper.matchWidth(aggregatePanel, aliasTypePanel);

    }

    /**
     * Builds the UI and then runs postInit; an exception from either is printed and swallowed, so
     * the panel can come back only partly built. No alias is shown until setDomain is called.
     */
    public AliasEditPanel() {
        try {
            jbInit();
            postInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

}
